/*
 * Lets the user choose a sub-range of a picked video, previews playback limited to that range, and
 * exports the trimmed clip, then opens UploadTemplateActivity with the resulting file. onCreate
 * reads the URI, then loadVideoMetadata reads size, rotation and duration, sizes the thumbnail
 * strip, starts the player and fills thumbnails on an IO thread. Callbacks from
 * ClipFrameContainerView and ExoPlayerVideoView share startMs and endMs, and keep the player
 * inside that range. Export first tries Mp4Composer with an encoder probed from MediaCodecList. It
 * falls back to the Media3 Transformer when no encoder fits or when Mp4Composer fails.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.effect.ScaleAndRotateTransformation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

import com.ai.photoart.fx.IntroContentFactory;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.MediaInfoUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityVideoTrimBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.dialog.CreditsChargeDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoeditor.fx.R;
import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.google.common.collect.ImmutableList;
import com.quametix.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Acts as the player listener from setupPlayer until onDestroy removes it, and as the clip-frame
 * listener only after a duration has been read.
 */
public class VideoTrimActivity extends BaseActivity
        implements ClipFrameContainerView.ClipFrameListener, ExoPlayerVideoView.PlayerListener {

    private static final String BILLING_SOURCE = StringDecoder.decode("", "");
    private static final String BILLING_TARGET = StringDecoder.decode("", "");
    /**
     * One key serves both the launch Intent extra written by start and the saved-instance Bundle,
     * so readVideoUri can read either source with it.
     */
    public static final String EXTRA_VIDEO_URI = StringDecoder.decode("", "");

    /**
     * 10 minutes (600,000 ms): the initial endMs is capped here, and onExportClick rejects longer
     * ranges; videos over this length switch to fixed 3 s thumbnail spacing.
     */
    private static final long MAX_CLIP_MS = 10 * 60 * 1000;
    /**
     * 60,000 ms: videos longer than this get 20 thumbnails instead of 10.
     */
    private static final long LONG_VIDEO_MS = 60 * 1000;
    // 最小剪辑区间1000ms
    private static final int MIN_CLIP_MS = 1000;
    // 超长视频[大于10分钟]：每3秒1帧；长视频[1~10分钟]：每帧间隔为`duration`/20
    private static final int LONG_VIDEO_STEP = 3 * 1000;
    // 短视频：每帧间隔为`duration`/10
    private static int defaultFrameCount = 10;

    private ActivityVideoTrimBinding binding;
    private Uri videoUri;
    /**
     * Stays 0 when the duration metadata is missing; onExportClick then refuses to export.
     */
    private long durationMs;
    // [10分钟]长度区间
    private long startMs, endMs;
    // 单张截取间隔
    private int frameIntervalMs = 1000;
    /**
     * Raw metadata values; chooseEncoder swaps width and height when rotation is 90 or 270, but
     * exportWithTransformer uses them unswapped.
     */
    private int videoWidth, videoHeight, rotation;
    /**
     * Number of thumbnails in the strip; set in loadVideoMetadata before extractFrames loops over
     * it.
     */
    private int frameCount;

    /**
     * Replaced at the start of every export, including the Transformer retry, and read by the
     * completion callbacks to open and measure the file.
     */
    private String outputPath;
    /**
     * Non-null while a Transformer export may be running; onCancelClick nulls it, which also ends
     * the progress polling loop.
     */
    private Transformer transformer;
    private Mp4Composer mp4Composer;
    /**
     * Main-looper handler used only for progress polling; onDestroy clears its queue so no poll
     * outlives the activity.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Records whether the user wants playback, so seeks and drags resume playing only if the user
     * had not paused.
     */
    private boolean playbackWanted = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoTrimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The URI must be read before loadVideoMetadata, which hands it to MediaMetadataRetriever
        // and the player.
        readVideoUri(savedInstanceState, getIntent());
        loadVideoMetadata();
        observeData();
        checkCredits(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listener removal and queue clearing stop player and polling callbacks from reaching
        // views after destroy.
        binding.videoView.removeListener(this);
        mainHandler.removeCallbacksAndMessages(null);
        // Passing null is allowed because onCancelClick ignores its view; it cancels any running
        // export.
        onCancelClick(null);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_VIDEO_URI, videoUri);
    }

    private void addFrameBitmap(int index, Bitmap bitmap) {
        binding.clipFrameContainer.setFrameBitmap(index, bitmap);
    }

    /**
     * Keeps the range inside [0, durationMs] and at least MIN_CLIP_MS long, then pushes it to the
     * control view. For example, with duration 120,000, start 59,500 and end 60,000, endMs grows
     * to 60,500.
     */
    private void clampRange() {
        if (endMs > durationMs) {
            endMs = durationMs;
        }
        if (startMs < 0) {
            startMs = 0;
        }
        if (startMs + MIN_CLIP_MS > endMs &&
                endMs < durationMs) {
            // Near the end the range is pulled back instead: with duration 10,000, start 9,200 and
            // end 9,800, endMs becomes 10,000, which is still too short, so startMs moves to
            // 9,000.
            endMs = Math.min(startMs + MIN_CLIP_MS, durationMs);
            if (startMs + MIN_CLIP_MS > endMs && startMs > 0) {
                startMs = Math.max(0, endMs - MIN_CLIP_MS);
            }
        }
        binding.videoControlView.setTrimRange(startMs, endMs);
    }

    /**
     * Runs on an IO thread via extractFramesAsync and samples frameCount frames every
     * frameIntervalMs from time 0. Any exception ends the loop quietly, and thumbnails already
     * posted stay in place.
     */
    private void extractFrames() {
        long lastFrameTime = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            for (int i = 0; i < frameCount; i++) {
                // The clamp keeps the last sample time from passing the end of the video.
                if (lastFrameTime > durationMs) {
                    lastFrameTime = durationMs;
                }
                // getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000.
                final Bitmap bitmap = retriever.getFrameAtTime(lastFrameTime * 1000);
                final int index = i;
                // Views may only be touched on the UI thread, so each bitmap is posted there with
                // its own captured index.
                runOnUiThread(() -> addFrameBitmap(index, bitmap));
                lastFrameTime += frameIntervalMs;
            }
        } catch (Exception ignore) {
        } finally {
            try {
                retriever.release();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * A click always shows the charge dialog. Automatic calls show it only when the VIP type is
     * non-zero and AppSettings.hasNoCountL holds; each display increments the counter first.
     */
    private void checkCredits(boolean isClick) {
        if (isClick || (AppSettings.getVipType(this) != 0 &&
                AppSettings.hasNoCountL(this))) {
            AppSettings.incrementCounterL(this);
            CreditsChargeDialogFragment.display(getSupportFragmentManager());
        }
    }

    private void readVideoUri(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the Intent, so a recreated activity keeps the URI
        // written by onSaveInstanceState.
        if (null != savedInstanceState) {
            videoUri = savedInstanceState.getParcelable(EXTRA_VIDEO_URI);
        } else if (null != intent) {
            videoUri = intent.getParcelableExtra(EXTRA_VIDEO_URI);
        }
    }

    /**
     * Entry point for callers: puts the URI under EXTRA_VIDEO_URI, which readVideoUri expects.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, VideoTrimActivity.class);
        intent.putExtra(EXTRA_VIDEO_URI, uri);
        context.startActivity(intent);
    }

    /**
     * Wires the buttons, then reads metadata once. Player setup, thumbnail sizing and listener
     * registration happen only when a duration is present. Parse or retriever errors are printed,
     * and the fields stay at their defaults.
     */
    private void loadVideoMetadata() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCharge.setOnClickListener(this::onChargeClick);
        binding.viewCredits.setOnClickListener(this::onVipClick);
        binding.btnExport.setOnClickListener(this::onExportClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        checkCredits(false);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Size and rotation are set only when all three values are present; otherwise they
            // stay 0.
            if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(rotationStr)) {
                videoWidth = Integer.parseInt(widthStr);
                videoHeight = Integer.parseInt(heightStr);
                rotation = Integer.parseInt(rotationStr);
            }
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationStr)) {
                durationMs = Long.parseLong(durationStr);
                // The initial range is the whole video, capped at 10 minutes; for a 25-minute
                // video it ends at 600,000.
                endMs = Math.min(durationMs, MAX_CLIP_MS);
                // 提前设置剪辑帧
                if (durationMs > LONG_VIDEO_MS) {
                    // defaultFrameCount is static, so it is shared by all instances and reassigned
                    // on every load. A 5-minute video (300,000 ms) gets a 15,000 ms interval; a 30
                    // s video takes the else branch with a 3,000 ms interval.
                    defaultFrameCount = 20;
                    frameIntervalMs = durationMs > MAX_CLIP_MS ? LONG_VIDEO_STEP : (int) (durationMs / defaultFrameCount);
                } else {
                    defaultFrameCount = 10;
                    frameIntervalMs = (int) (durationMs / defaultFrameCount);
                }
                // Only videos over 10 minutes get more thumbnails than defaultFrameCount: for
                // 1,500,000 ms at a 3,000 ms step, ceil gives 500.
                frameCount = durationMs > MAX_CLIP_MS ? (int) Math.ceil(durationMs * 1.0 / frameIntervalMs) :
                        defaultFrameCount;
                binding.clipFrameContainer.setFrameCount(frameCount);
                setupPlayer();
                // Deferred to the first layout pass and then removed, so setClipDuration runs
                // once, after the container has been laid out.
                binding.clipFrameContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 设置裁剪时长
                        binding.clipFrameContainer.setClipDuration(durationMs, frameCount, defaultFrameCount);
                        binding.clipFrameContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Registered only on this branch, so range callbacks never arrive when the
                // duration is unknown.
                binding.clipFrameContainer.setListener(VideoTrimActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the video frame to the video's aspect ratio, binds the trim control to the player,
     * starts playback, shows the initial cost and starts thumbnail extraction.
     */
    private void setupPlayer() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutVideo.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.US, StringDecoder.decode("", ""), MediaInfoUtils.getVideoAspectRatioFromUri(this, videoUri));
        binding.layoutVideo.setLayoutParams(layoutParams);
        // 初始化剪辑控件
        binding.videoControlView.setupVideoView(binding.videoView);
        binding.videoControlView.setTrimRange(startMs, endMs);
        View.OnClickListener listener = VideoTrimActivity.this::onPlayToggleClick;
        binding.videoControlView.setOnClickListener(listener);
        binding.videoControlView.setOnVideoStateClickListener(listener);
        // 初始化播放器
        binding.videoView.setProgressIntervalTime(20);
        binding.videoView.addListener(this);
        binding.videoView.setVideoUri(videoUri.toString());
        binding.videoView.play();

        long clipDuration = endMs - startMs;
        // The first cost label comes from LimitCondition; later range changes recompute it in
        // onClipRangeChanged with their own formula.
        int cost = LimitCondition.obtainVideoSwap(clipDuration).getCreditNum();
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""), (clipDuration / 1000f)),
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getColor(R.color.color_yellow) & 0xffffff, cost))));
        // 开始帧截取
        extractFramesAsync();
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop with it.
     */
    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this,
                this::onCreditCountChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
    }

    /**
     * Builds the probe format used in findEncoderSettings. The first integer is width × height ×
     * 7.5, e.g. 1280 × 720 gives 6,912,000; the last value requests surface input.
     */
    private MediaFormat createEncodeFormat(@NonNull final String mime, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(StringDecoder.decode("", ""), (int) (width * 7.5 * height));
        format.setInteger(StringDecoder.decode("", ""), 30);
        format.setInteger(StringDecoder.decode("", ""), 1);
        format.setInteger(StringDecoder.decode("", ""),
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    /**
     * Fallback export path. It clips the item to [startMs, endMs], forces 30 fps and downscales so
     * the longer side fits DEFAULT_CANVAS_WIDTH, then polls progress on the main thread.
     */
    @OptIn(markerClass = UnstableApi.class)
    private void exportWithTransformer(Uri uri) {
        outputPath = MediaFileUtils.createNewFilePath();
        int canvasSizeLimit = IntroContentFactory.DEFAULT_CANVAS_WIDTH;
        float scale = 1;
        // The scale factor is uniform: a 3840-wide landscape video against a limit L uses L/3840
        // for both axes. Smaller videos keep scale 1.
        if (Math.max(videoWidth, videoHeight) > canvasSizeLimit) {
            scale = canvasSizeLimit / (float) Math.max(videoWidth, videoHeight);
        }

        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(startMs)
                        .setEndPositionMs(endMs)
                        .build())
                .build();
        EditedMediaItem editedMediaItem = new EditedMediaItem.Builder(mediaItem)
                .setFrameRate(30)
                .setEffects(new Effects(
                        // 音频特效
                        ImmutableList.of(),
                        // 视频特效
                        ImmutableList.of(new ScaleAndRotateTransformation.Builder()
                                .setScale(scale, scale)
                                .build())
                ))
                .build();
        // Both listener callbacks hide the overlay; only completion opens the upload screen and
        // logs the clip length in seconds and the file size in units of 1000 bytes.
        transformer = new Transformer.Builder(VideoTrimActivity.this)
                .setVideoMimeType(StringDecoder.decode("", ""))
                .setAudioMimeType(StringDecoder.decode("", ""))
                .addListener(new Transformer.Listener() {
                    @Override
                    public void onCompleted(@NonNull Composition composition, @NonNull ExportResult exportResult) {
                        hideProgressOverlay();
                        // 剪辑成功
                        UploadTemplateActivity.launchWithFilePath(VideoTrimActivity.this, outputPath);
                        // LOG:
                        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                                new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                                new Pair(StringDecoder.decode("", ""), String.valueOf((endMs - startMs) / 1000L)),
                                new Pair(StringDecoder.decode("", ""), String.valueOf(FileUtils.sizeOf(new File(outputPath)) / 1000L)));
                    }

                    @Override
                    public void onError(@NonNull Composition composition, @NonNull ExportResult exportResult, ExportException e) {
                        hideProgressOverlay();
                    }
                })
                .build();
        // Polling starts right after start and reschedules itself every 500 ms.
        transformer.start(editedMediaItem, outputPath);
        ProgressHolder progressHolder = new ProgressHolder();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != transformer) {
                    int progressState = transformer.getProgress(progressHolder);
                    // Update progress and UI
                    binding.tvProgress.setText(
                            String.format(Locale.getDefault(),
                                    StringDecoder.decode("", ""),
                                    getString(R.string.compressing),
                                    progressHolder.progress));
                    // The loop ends when getProgress reports state 0, or when onCancelClick has
                    // nulled transformer.
                    if (progressState != 0) {
                        mainHandler.postDelayed(this, 500);
                    }
                }
            }
        });

        // This runs before the first posted poll, so that poll's text replaces the overlay's
        // initial label.
        showProgressOverlay();
    }

    /**
     * Preferred export path. It crops to fill the chosen encoder size, trims to the range and
     * encodes with the probed MIME type. The listener's callbacks hop to the UI thread with
     * runOnUiThread before touching views.
     */
    private void exportWithMp4Composer(final Uri uri, EncoderSettings settings) {
        outputPath = MediaFileUtils.createNewFilePath();
        mp4Composer = new Mp4Composer(uri, outputPath, this)
                .fillMode(FillMode.PRESERVE_ASPECT_CROP)
                .size(settings.width, settings.height)
                .videoFormatMimeType(settings.format)
                .trim(startMs, endMs)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        LogUtils.logTaggedMessage(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + progress);
                        runOnUiThread(() -> updateProgressPercent(progress));
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.logTaggedMessage(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + outputPath);
                        runOnUiThread(this::onSuccess);
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        LogUtils.logTaggedMessage(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + exception);
                        // A failed Mp4Composer run is retried once with the Transformer, on the
                        // same URI and range, into a new output path.
                        runOnUiThread(() -> retryWithTransformer(uri));
                    }

                    @Override
                    public void onCanceled() {
                        runOnUiThread(this::onCancelled);
                    }

                    @Override
                    public void onCurrentWrittenVideoTime(long timeUs) {
                    }

                    // progress is a fraction: 0.456 is shown as 45 after truncation by the int
                    // cast.
                    private void updateProgressPercent(double progress) {
                        binding.tvProgress.setText(String.format(Locale.getDefault(),
                                StringDecoder.decode("", ""),
                                getString(R.string.compressing),
                                (int) (progress * 100)));
                    }

                    private void onSuccess() {
                        hideProgressOverlay();
                        UploadTemplateActivity.launchWithFilePath(VideoTrimActivity.this, outputPath);
                        // Log事件
                        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                                new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                                new Pair(StringDecoder.decode("", ""), String.valueOf((endMs - startMs) / 1000L)),
                                new Pair(StringDecoder.decode("", ""), String.valueOf(FileUtils.sizeOf(new File(outputPath)) / 1000L)));
                    }

                    private void retryWithTransformer(Uri uri) {
                        exportWithTransformer(uri);
                    }

                    private void onCancelled() {
                        hideProgressOverlay();
                    }
                });
        mp4Composer.start();
        showProgressOverlay();
    }

    /**
     * Returns the first encoder that accepts both a probe at the size rounded down to multiples of
     * 64 (minimum 64) and the size rounded to its own alignment, or null if none does. Codecs that
     * throw IllegalArgumentException for this MIME type are skipped.
     */
    private EncoderSettings findEncoderSettings(MediaCodecList codecList, VideoFormatMimeType format, int width, int height) {
        final String mime = format.getFormat();
        // For 1080 × 1920 the probe size is 1024 × 1920; a 50-pixel side becomes 64.
        final MediaFormat defaultEncodeFormat = createEncodeFormat(mime, ((width / 64) * 64) >= 64 ? (width / 64) * 64 : 64, ((height / 64) * 64) >= 64 ? (height / 64) * 64 : 64);
        for (final MediaCodecInfo codecInfo : codecList.getCodecInfos()) {
            if (!codecInfo.isEncoder()) {
                // 解码器过滤
                continue;
            }
            try {
                final MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
                if (capabilities == null) {
                    continue;
                }
                if (!capabilities.isFormatSupported(defaultEncodeFormat)) {
                    continue;
                }
                final MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                if (videoCapabilities == null) {
                    continue;
                }
                int widthAlignment = videoCapabilities.getWidthAlignment();
                int heightAlignment = videoCapabilities.getHeightAlignment();
                // width and height are reassigned here, so any later codec in the loop starts from
                // values already rounded by this one. With alignment 16, 1080 becomes 1072.
                width = width < widthAlignment ? widthAlignment : (width / widthAlignment) * widthAlignment;
                height = height < heightAlignment ? heightAlignment : (height / heightAlignment) * heightAlignment;
                if (capabilities.isFormatSupported(createEncodeFormat(mime, width, height))) {
                    return new EncoderSettings(format, width, height, widthAlignment, heightAlignment);
                }
            } catch (IllegalArgumentException iae) {
            }
        }
        return null;
    }

    /**
     * Works out the displayed size from rotation and caps the longer side at DEFAULT_CANVAS_WIDTH.
     * It then asks findEncoderSettings for AVC, HEVC, MPEG4 and H263 in that order and returns the
     * first match, or null.
     */
    private EncoderSettings chooseEncoder() {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        int videoWidth, videoHeight;
        // For 90 or 270 the stored width and height are swapped, so a portrait recording stored as
        // 1920 × 1080 is probed as 1080 × 1920.
        if (rotation == 90 || rotation == 270) {
            videoWidth = this.videoHeight;
            videoHeight = this.videoWidth;
        } else {
            videoWidth = this.videoWidth;
            videoHeight = this.videoHeight;
        }
        float scale = 1;
        if (Math.max(videoWidth, videoHeight) > IntroContentFactory.DEFAULT_CANVAS_WIDTH) {
            scale = IntroContentFactory.DEFAULT_CANVAS_WIDTH / (float) Math.max(videoWidth, videoHeight);
            // The int cast truncates: 1080 × 0.5333 becomes 575, before alignment rounding in
            // findEncoderSettings.
            videoWidth = (int) (videoWidth * scale);
            videoHeight = (int) (videoHeight * scale);
        }
        EncoderSettings encoderSettings;
        encoderSettings = findEncoderSettings(codecList, VideoFormatMimeType.AVC, videoWidth, videoHeight);
        if (encoderSettings != null) {
            return encoderSettings;
        }
        encoderSettings = findEncoderSettings(codecList, VideoFormatMimeType.HEVC, videoWidth, videoHeight);
        if (encoderSettings != null) {
            return encoderSettings;
        }
        encoderSettings = findEncoderSettings(codecList, VideoFormatMimeType.MPEG4, videoWidth, videoHeight);
        if (encoderSettings != null) {
            return encoderSettings;
        }
        encoderSettings = findEncoderSettings(codecList, VideoFormatMimeType.H263, videoWidth, videoHeight);
        if (encoderSettings != null) {
            return encoderSettings;
        }
        return null;
    }

    /**
     * Receives the VIP type LiveData value: the credits view shows only when it is non-zero, and
     * the export button background follows AppSettings.getVipType.
     */
    private void onCreditCountChanged(Integer count) {
        binding.viewCredits.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        binding.btnExport.setBackgroundResource((AppSettings.getVipType(this) == 0) ?
                R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
    }

    /**
     * A null user shows 0 credits.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (null != userInfo) {
            binding.viewCredits.setCredit(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCredit(0);
        }
    }

    private void extractFramesAsync() {
        ThreadUtils.runOnIoThread(this::extractFrames);
    }

    private void showProgressOverlay() {
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.tvProgress.setText(String.format(Locale.getDefault(),
                StringDecoder.decode("", ""), getString(R.string.compressing)));
    }

    private void hideProgressOverlay() {
        binding.layoutProgress.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onChargeClick(View view) {
        checkCredits(true);
    }

    private void onVipClick(View view) {
        BillingManager.launchBilling(this, BillingUtm.obtain(this,
                BILLING_SOURCE, BILLING_TARGET));
    }

    /**
     * A VIP type of 0 opens billing instead of exporting. Otherwise the range is rechecked against
     * the same limits clampRange enforces, and the encoder choice picks between the two export
     * paths.
     */
    private void onExportClick(View view) {
        if (AppSettings.getVipType(VideoTrimActivity.this) == 0) {
            BillingManager.launchBilling(this, BillingUtm.obtain(this,
                    BILLING_SOURCE, BILLING_TARGET));
            return;
        }

        // Silently returns when no URI or duration is known, or when the range is out of bounds,
        // longer than 10 minutes or shorter than 1 second.
        if (null == videoUri || durationMs <= 0 || endMs > durationMs ||
                startMs < 0 || endMs > startMs + MAX_CLIP_MS || endMs < startMs + MIN_CLIP_MS) {
            return;
        }

        // 做个兼容
        EncoderSettings encoderSettings = chooseEncoder();
        // The analytics events record which path ran, and for Mp4Composer the encoder format, size
        // and alignment.
        if (null != encoderSettings) {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(durationMs / 1000L)),
                    new Pair(StringDecoder.decode("", ""), encoderSettings.format.getFormat()),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(encoderSettings.width)),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(encoderSettings.height)),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(encoderSettings.widthAlignment)),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(encoderSettings.heightAlignment)));
            exportWithMp4Composer(videoUri, encoderSettings);
        } else {
            AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                    new Pair(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    new Pair(StringDecoder.decode("", ""), String.valueOf(durationMs / 1000L)));
            exportWithTransformer(videoUri);
        }
    }

    /**
     * Hides the overlay and cancels whichever export exists. Nulling the fields stops the
     * Transformer polling loop and lets a later export create fresh instances.
     */
    private void onCancelClick(View view) {
        hideProgressOverlay();
        if (null != transformer) {
            transformer.cancel();
            transformer = null;
        }
        if (null != mp4Composer) {
            mp4Composer.cancel();
            mp4Composer = null;
        }
    }

    /**
     * The binding check covers clicks arriving before onCreate has inflated the layout.
     */
    private void onPlayToggleClick(View view) {
        if (null == binding) {
            return;
        }
        if (binding.videoView.isPlaying()) {
            playbackWanted = false;
            binding.videoView.pause();
        } else {
            playbackWanted = true;
            binding.videoView.play();
        }
    }

    /**
     * Called while the user drags a trim handle and once more at drag end. It stores and clamps
     * the range, refreshes the cost label, pauses during the drag, moves playback back into range
     * and resumes at drag end if wanted.
     */
    @Override
    public void onClipRangeChanged(int count, long startMillSec, long endMillSec, boolean isDragEnd) {
        startMs = startMillSec;
        endMs = endMillSec;

        // The duration shown and charged comes from the raw callback values, capped at durationMs,
        // not from the clamped range.
        long clipDuration = endMillSec - startMillSec;
        if (clipDuration > durationMs) {
            clipDuration = durationMs;
        }

        clampRange(); //修正超额区间
        // 更新消耗: 每15秒消耗5点，不足15秒按15秒算
        int cost = (int) Math.ceil((clipDuration / 1000f) / 15f) * 5;
        // Each started 15 s block costs 5: 15 s gives 5, 16 s gives ceil(1.07) = 2 blocks, or 10.
        // The cast happens before the multiplication.
        binding.tvCost.setText(Html.fromHtml(getString(R.string.sth_s_cost_sth_credits,
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        (clipDuration / 1000f)),
                String.format(Locale.getDefault(),
                        StringDecoder.decode("", ""),
                        getColor(R.color.color_yellow) & 0xffffff, cost))));

        if (!isDragEnd) {
            //拖拽中暂停播放
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.INVISIBLE);
            binding.videoView.pause();
        } else {
            binding.clipFrameContainer.setClipPlayProgressVisibility(View.VISIBLE);
        }

        long videoPosition = binding.videoView.getCurrentPosition();
        // Playback jumps to the new start only when its position falls outside the new range.
        if (videoPosition < startMillSec || videoPosition > endMillSec) {
            binding.videoView.seekTo(startMillSec);
        }

        // Playback resumes only at drag end, and only if the user had not paused it.
        if (isDragEnd && playbackWanted) {
            binding.videoView.play();
        }
    }

    /**
     * Scrubbing pauses while the finger is down, seeks on each call and resumes on release when
     * playbackWanted is set.
     */
    @Override
    public void onPlaybackSeek(long millSecond, boolean isUp) {
        if (!isUp) {
            //拖拽中暂停播放
            binding.videoView.pause();
        }

        binding.videoView.seekTo(millSecond);

        if (isUp && playbackWanted) {
            binding.videoView.play();
        }
    }

    @Override
    public void onPlayerProgress(boolean readyPlay, boolean bufferIng, boolean playing, boolean muted, long durationMillSec, long millSeconds) {
        // Keeps playback looping inside the range: inside it the strip's progress marker moves,
        // and outside it playback seeks back to startMs.
        if (millSeconds <= endMs && millSeconds >= startMs) {
            binding.clipFrameContainer.setProgress(millSeconds);
        } else {
            binding.videoView.seekTo(startMs);
        }
    }

    /**
     * The encoder choice from findEncoderSettings: MIME type and aligned size feed Mp4Composer,
     * and the alignments are only logged.
     */
    private static class EncoderSettings {
        VideoFormatMimeType format;
        int width, height, widthAlignment, heightAlignment;

        public EncoderSettings(VideoFormatMimeType format, int width, int height, int widthAlignment, int heightAlignment) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.widthAlignment = widthAlignment;
            this.heightAlignment = heightAlignment;
        }
    }
}
