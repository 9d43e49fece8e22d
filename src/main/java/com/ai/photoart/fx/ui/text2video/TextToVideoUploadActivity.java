/*
 * Builds the screen where the user sets up a video generation request: template style, an optional
 * source image, a prompt, a resolution, a duration and an aspect ratio. The chosen values live in
 * activity fields, go into the saved-instance bundle, and are restored in onCreate before any view
 * is bound. Each selector writes its field and then calls the matching update method, and those
 * update methods end in updateGenerateButton, which enables the continue button. Credits come from
 * TextToVideoUploadViewModel and are fetched again whenever resolution or duration changes. The
 * continue button runs the limit check, which calls submitGeneration; the view model's results
 * open the generate screen, and its errors open a retry dialog.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityTextToVideoUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.text2video.adapter.GenVideoStyleAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.TextToVideoUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TextToVideoUploadActivity extends BaseActivity {

    /**
     * Billing source tag passed to BillingUtm.obtain both when checking limits and when the credit
     * view opens credits billing.
     */
    private static final String billingUtmSource = StringDecoder.decode("", "");

    /**
     * Keys shared by the launch intent (only EXTRA_STYLE is read from it) and by the
     * saved-instance bundle.
     */
    public static final String EXTRA_STYLE = StringDecoder.decode("", "");
    public static final String EXTRA_IMAGE_URL = StringDecoder.decode("", "");
    public static final String EXTRA_PROMPT = StringDecoder.decode("", "");
    public static final String EXTRA_RESOLUTION = StringDecoder.decode("", "");
    public static final String EXTRA_DURATION = StringDecoder.decode("", "");
    public static final String EXTRA_ASPECT_RATIO = StringDecoder.decode("", "");

    private ActivityTextToVideoUploadBinding binding;

    /**
     * Package-private and created only in observeViewModel, after bindListeners has already run,
     * so every use before that point checks it for null.
     */
    TextToVideoUploadViewModel viewModel;

    /**
     * Must be non-null by the time bindListeners runs, because updateStyleUi and
     * updateImageToVideoMode dereference it without a check.
     */
    private PhotoStyle style;
    String imageUrl;
    @GenVideoEnums.Resolution
    String resolution = StringDecoder.decode("", "");
    /**
     * Only 5 and 8 are ever assigned here; updateGenerateButton treats 0 as not chosen.
     */
    @GenVideoEnums.Duration
    int duration = 5;
    @GenVideoEnums.AspectRatio
    String aspectRatio = StringDecoder.decode("", "");
    String prompt;

    private GenVideoStyleAdapter styleAdapter;

    /**
     * Derived from the style's category id in updateStyleUi; it decides whether the image picker
     * or the aspect-ratio row is shown and which rule enables the continue button.
     */
    private boolean isImageToVideo;

    /**
     * Prompt indices not yet used by pickRandomPrompt; it is created lazily and refilled once
     * empty.
     */
    private ArrayList<Integer> promptIndexPool;

    /**
     * Registered as a field initializer, so it exists before onCreate, and it delivers the picked
     * path to onImagePicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> imagePickLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0), this::onImagePicked);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextToVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // State has to be restored first because bindListeners immediately renders the style,
        // image, prompt and option UI from these fields.
        restoreState(savedInstanceState, getIntent());
        bindWindowInsets();
        bindListeners();
        // Runs after bindListeners, so the initial update calls see a null viewModel and leave the
        // button disabled until credits arrive through onLimitChanged.
        observeViewModel();
        observeKeyboard();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves every selection except the derived isImageToVideo flag, which updateStyleUi
        // recomputes from the restored style.
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_STYLE, style);
        outState.putString(EXTRA_IMAGE_URL, imageUrl);
        outState.putString(EXTRA_PROMPT, prompt);
        outState.putString(EXTRA_ASPECT_RATIO, aspectRatio);
        outState.putString(EXTRA_RESOLUTION, resolution);
        outState.putInt(EXTRA_DURATION, duration);
    }

    /**
     * start from other activities
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        // Only the style is passed; image, prompt and options start at their field defaults.
        Intent intent = new Intent(context, TextToVideoUploadActivity.class);
        intent.putExtra(EXTRA_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * check limit, then start generation
     */
    public void checkLimitAndGenerate() {
        // Without a style there is nothing to generate, so the click is ignored.
        if (null == style) {
            return;
        }

        // Falls back to 10 when the view model does not exist yet, so the limit check still
        // receives a positive value.
        int limit = null != viewModel ? viewModel.getCreditsValue() : 10;

        // submitGeneration is handed over as the callback of the base-class limit handling and is
        // not called directly here.
        handleLimitCondition(
                LimitCondition.obtain(true, limit),
                BillingUtm.obtain(this, billingUtmSource, style),
                this::submitGeneration
        );
    }

    /**
     * restore saved state
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // A saved bundle takes priority over the intent, so selections survive recreation; any
        // missing option falls back to the same defaults as the field initializers, for example a
        // duration of 5.
        if (null != savedInstanceState) {
            style = savedInstanceState.getParcelable(EXTRA_STYLE);
            imageUrl = savedInstanceState.getString(EXTRA_IMAGE_URL);
            prompt = savedInstanceState.getString(EXTRA_PROMPT);
            aspectRatio = savedInstanceState.getString(EXTRA_ASPECT_RATIO, StringDecoder.decode("", ""));
            resolution = savedInstanceState.getString(EXTRA_RESOLUTION, StringDecoder.decode("", ""));
            duration = savedInstanceState.getInt(EXTRA_DURATION, 5);
        } else if (null != intent) {
            style = intent.getParcelableExtra(EXTRA_STYLE);
        }
    }

    /**
     * bind listeners for views
     */
    private void bindListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        // The credit view opens credits billing, not a share flow.
        binding.creditView.setOnClickListener(this::onShareClick);

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onContentScrolled);

        binding.lyImage.setOnClickListener(this::onPickImageClick);
        binding.btnClearImage.setOnClickListener(this::clearImage);

        // onTextChanged copies user edits into prompt only when they differ, so setText inside
        // updatePromptUi fires this watcher once more without looping.
        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newPrompt = s.toString();
                if (!Objects.equals(newPrompt, prompt)) {
                    prompt = newPrompt;
                    updatePromptUi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The gradient text is applied before the paint flags, and the underline and anti-alias
        // flags are combined on top of it.
        GradientTextUtils.applyGradientText(binding.btnSurpriseMe, getString(R.string.surprise_me));
        binding.btnSurpriseMe.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSurpriseMe.setOnClickListener(this::onSurpriseMeClick);

        binding.btnClearPrompt.setOnClickListener(this::clearPrompt);

        binding.btnMoreTemplate.setOnClickListener(this::showTemplateDialog);
        binding.btnEmptyTemplate.setOnClickListener(this::resetStyle);
        // Choosing a template in the horizontal list replaces the style, and this can switch
        // between image and text mode.
        styleAdapter = new GenVideoStyleAdapter(false, new GenVideoStyleAdapter.OnStyleClickListener() {
            @Override
            public void onItemClick(PhotoStyle item) {
                style = item;
                updateStyleUi();
            }
        });
        binding.styleRecyclerView.setAdapter(styleAdapter);

        // Resolution and duration buttons each re-fetch credits through their update methods;
        // aspect-ratio buttons only re-check the continue button.
        binding.btnResolution540p.setOnClickListener(this::selectResolutionOne);
        binding.btnResolution720p.setOnClickListener(this::selectResolutionTwo);
        binding.btnResolution1080p.setOnClickListener(this::selectResolutionThree);
        binding.btnDuration5s.setOnClickListener(this::selectDuration5s);
        binding.btnDuration8s.setOnClickListener(this::selectDuration8s);
        binding.btnRatio43.setOnClickListener(this::selectAspectRatioOne);
        binding.btnRatio34.setOnClickListener(this::selectAspectRatioTwo);
        binding.btnRatio11.setOnClickListener(this::selectAspectRatioThree);
        binding.btnRatio169.setOnClickListener(this::selectAspectRatioFour);
        binding.btnRatio916.setOnClickListener(this::selectAspectRatioFive);

        binding.btnContinue.setOnClickListener(this::onGenerateClick);

        // Initial render. updateStyleUi calls updateImageToVideoMode only when the mode flag
        // changes, so the explicit call at the end guarantees the text-mode layout when the flag
        // stays false.
        updateStyleUi();
        updateImagePreview();
        updatePromptUi();
        updateResolutionUi();
        updateDurationUi();
        updateAspectRatioUi();
        updateImageToVideoMode();
    }

    /**
     * observe keyboard, scroll the prompt into view if keyboard shown
     */
    private void observeKeyboard() {
        // Watches the decor view's visible frame and treats a large height change as the soft
        // keyboard opening or closing.
        View decorView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass so that no Rect is allocated per callback.
            private final Rect visibleFrame = new Rect();

            /**
             * record previous height, compare the difference to judge if there is keyboard
             */
            private int lastHeight;

            // Pixel drop in visible height above which the change counts as a keyboard; smaller
            // changes leave lastHeight unchanged.
            private static final int KEYBOARD_THRESHOLD = 200;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int visibleHeight = visibleFrame.height();
                // The first layout only records a baseline height, because there is nothing to
                // compare it with yet.
                if (0 == lastHeight) {
                    // first time, no need to adjust scroll
                    lastHeight = visibleHeight;
                    return;
                }

                // Positive when the visible area shrank. For example, a baseline of 2000 and a new
                // height of 1200 gives 800, which is above 200, so the keyboard is treated as
                // shown.
                int diff = lastHeight - visibleHeight;
                if (0 == diff) {
                    return;
                }

                if (diff > KEYBOARD_THRESHOLD) {
                    // keyboard is shown
                    int finalY = binding.lyPrompt.getBottom() - (binding.maskBottomGradient.getTop() - binding.scrollView.getTop());
                    // Uses the larger of the target and the current scroll, so the view only
                    // scrolls down and never jumps back up.
                    binding.scrollView.scrollTo(0, Math.max(finalY, binding.scrollView.getScrollY()));
                    lastHeight = visibleHeight;
                } else if (-diff > KEYBOARD_THRESHOLD) {
                    // keyboard is hidden
                    binding.etPrompt.clearFocus();
                    // The baseline is updated only for changes above the threshold, so small
                    // layout jitters keep comparing against the last keyboard state.
                    lastHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * handle window insets change
     */
    private void bindWindowInsets() {
        // The title bar takes the top inset, and the bottom bar takes the bottom inset.
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            binding.lyTitle.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    0
            );
            // The scroll content adds 105dp to the bottom inset, so its last rows can scroll above
            // the area covered by the bottom bar.
            binding.scrollView.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    0,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom() + SystemUtils.dpToPx(this, 105.0F)
            );
            binding.lyBottom.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    0,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );

            return insets;
        });
    }

    /**
     * observe settings, user info and live data from view model
     */
    private void observeViewModel() {
        // The VIP-type value is passed to onRemainingChanged, where 0 hides the credit view.
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onRemainingChanged);

        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);

        // The view model is scoped to this activity, so it survives recreation together with its
        // live data.
        viewModel = new ViewModelProvider(this).get(TextToVideoUploadViewModel.class);
        viewModel.getResults().observe(this, this::onUploadSuccess);
        viewModel.getErrors().observe(this, this::onUploadFailed);
        viewModel.getCreditsLiveData().observe(this, this::onLimitChanged);
        // First credits request, made with the restored resolution and duration.
        viewModel.fetchCredits(resolution, duration);
    }

    /**
     * on remaining changed
     */
    private void onRemainingChanged(Integer remaining) {
        binding.creditView.setVisibility(0 == remaining ? View.GONE : View.VISIBLE);
        binding.btnContinue.setVipType(remaining);
    }

    /**
     * on user info changed
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user shows a credit count of 0.
        if (null != userInfo) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    /**
     * on upload success, navigate to generate page
     *
     * @param pair first: style
     */
    private void onUploadSuccess(Pair<PhotoStyle, String> pair) {
        // pair.second is the first argument to the generate screen; the other arguments are the
        // style from the result plus this screen's current selections.
        TextToVideoGenerateActivity.start(this, pair.second, pair.first, imageUrl, prompt, aspectRatio, resolution, duration);
        // The loading dialog opened by submitGeneration or by the retry is closed only after the
        // next screen has been started.
        dismissLoadingDialog();
    }

    /**
     * on upload failure, show error dialog to let user retry
     */
    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> pair) {
        dismissLoadingDialog();
        // The listener keeps the failed pair so a retry can reuse the style that failed.
        CommonDialogFragment.showCustomButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new UploadFailureListener(this, pair)
        );
        // The error code's name becomes the billing source tag for error handling.
        handleErrorCode(pair.second, BillingUtm.obtain(this, pair.second.name(), style));
    }

    /**
     * on limit changed
     */
    private void onLimitChanged(Integer limit) {
        // The new value itself is not used; updateGenerateButton reads the current credits back
        // from the view model.
        updateGenerateButton();
    }

    /**
     * show template dialog
     */
    private void showTemplateDialog(View view) {
        TemplateListDialogFragment.show(
                getSupportFragmentManager(),
                style,
                this::onTemplateSelected
        );
    }

    /**
     * reset style
     */
    private void resetStyle(View view) {
        // Replaces the style with an empty one that keeps the business type and category, so the
        // mode and template list stay the same.
        PhotoStyle photoStyle = new PhotoStyle();
        photoStyle.setBusinessType(style.getBusinessType());
        photoStyle.setCategoryId(style.getCategoryId());
        style = photoStyle;
        updateStyleUi();
    }

    /**
     * select resolution one
     */
    private void selectResolutionOne(View view) {
        // Each resolution button stores its own decoded constant, and updateResolutionUi compares
        // against the same constants to mark the selection.
        resolution = StringDecoder.decode("", "");
        updateResolutionUi();
    }

    /**
     * select resolution two
     */
    private void selectResolutionTwo(View view) {
        resolution = StringDecoder.decode("", "");
        updateResolutionUi();
    }

    /**
     * select resolution three
     */
    private void selectResolutionThree(View view) {
        resolution = StringDecoder.decode("", "");
        updateResolutionUi();
    }

    /**
     * select duration 5s
     */
    private void selectDuration5s(View view) {
        // Changing duration can disable the 1080p button and changes the credits fetched.
        duration = 5;
        updateDurationUi();
    }

    /**
     * select duration 8s
     */
    private void selectDuration8s(View view) {
        duration = 8;
        updateDurationUi();
    }

    /**
     * select aspect ratio one
     */
    private void selectAspectRatioOne(View view) {
        aspectRatio = StringDecoder.decode("", "");
        updateAspectRatioUi();
    }

    /**
     * select aspect ratio two
     */
    private void selectAspectRatioTwo(View view) {
        aspectRatio = StringDecoder.decode("", "");
        updateAspectRatioUi();
    }

    /**
     * select aspect ratio three
     */
    private void selectAspectRatioThree(View view) {
        aspectRatio = StringDecoder.decode("", "");
        updateAspectRatioUi();
    }

    /**
     * select aspect ratio four
     */
    private void selectAspectRatioFour(View view) {
        aspectRatio = StringDecoder.decode("", "");
        updateAspectRatioUi();
    }

    /**
     * select aspect ratio five
     */
    private void selectAspectRatioFive(View view) {
        aspectRatio = StringDecoder.decode("", "");
        updateAspectRatioUi();
    }

    /**
     * handle back click
     */
    private void onBackClick(View view) {
        // Back behaves exactly like the system back action.
        onBackPressed();
    }

    /**
     * handle generate click
     */
    private void onGenerateClick(View view) {
        checkLimitAndGenerate();
    }

    /**
     * handle credit view click, open billing
     */
    private void onShareClick(View view) {
        // Opens credits billing with the same source tag as the limit check.
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, billingUtmSource, style));
    }

    /**
     * handle pick image click
     */
    private void onPickImageClick(View view) {
        // Only launches the picker while no image is set; the clear button removes an image.
        if (TextUtils.isEmpty(imageUrl)) {
            // The contract needs the current business type set before each launch.
            imagePickLauncher.getContract().setBusinessType(style.getBusinessType());
            imagePickLauncher.launch(null);
        }
    }

    /**
     * handle clear image click
     */
    private void clearImage(View view) {
        // Clearing the preview also disables continue in image mode, through updateGenerateButton.
        imageUrl = null;
        updateImagePreview();
    }

    /**
     * handle surprise me click
     */
    private void onSurpriseMeClick(View view) {
        // Replaces whatever the user typed; updatePromptUi writes the new text into the field.
        prompt = pickRandomPrompt();
        updatePromptUi();
    }

    /**
     * handle clear prompt click
     */
    private void clearPrompt(View view) {
        prompt = null;
        updatePromptUi();
    }

    /**
     * on template selected
     */
    private void onTemplateSelected(PhotoStyle s) {
        // Callback from the template dialog, handled the same way as a tap in the inline list.
        style = s;
        updateStyleUi();
    }

    /**
     * on image picked
     */
    private void onImagePicked(String path) {
        // Receives the path from the picker contract and shows it in both the sharp and the
        // blurred preview.
        imageUrl = path;
        updateImagePreview();
    }

    /**
     * handle content scroll
     */
    private void onContentScrolled(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // fully faded out once a third of the video height is scrolled
        float rate = Math.max(0, 1 - 3f * scrollY / binding.videoTop.getHeight());

        // rate runs from 1 at the top down to 0 once a third of the video height is scrolled; with
        // a 900px video, scrollY 150 gives 0.5, and 300 or more gives 0. The plain title stays
        // hidden in image mode until rate drops to 0.1, at scrollY 270.
        binding.tvTitle.setVisibility(isImageToVideo && rate > 0.1f ? View.INVISIBLE : View.VISIBLE);
        binding.videoTop.setAlpha(rate);
        // Moves the video up by the scroll distance, opposite to the content, while it fades.
        binding.videoTop.setTranslationY(-scrollY);
    }

    /**
     * start to submit generation
     */
    private void submitGeneration() {
        // The loading dialog is closed in onUploadSuccess or onUploadFailed when the view model
        // reports back.
        showLoadingDialog();
        viewModel.startGeneration(
                style,
                imageUrl,
                prompt,
                aspectRatio,
                resolution,
                duration
        );
    }

    /**
     * should be called after resolution changed
     */
    private void updateResolutionUi() {
        // The 8s button is disabled for one resolution value, and updateDurationUi disables 1080p
        // at 8s, so the two selectors restrict each other.
        binding.btnDuration8s.setEnabled(!StringDecoder.decode("", "").equals(resolution));
        binding.btnResolution540p.setSelected(StringDecoder.decode("", "").equals(resolution));
        binding.btnResolution720p.setSelected(StringDecoder.decode("", "").equals(resolution));
        binding.btnResolution1080p.setSelected(StringDecoder.decode("", "").equals(resolution));
        // Null during the first render, before observeViewModel creates the view model.
        if (null != viewModel) {
            viewModel.fetchCredits(resolution, duration);
        }
    }

    /**
     * should be called after duration changed
     */
    private void updateDurationUi() {
        // With 8 seconds chosen the 1080p option cannot be picked, and credits are fetched again
        // for the new pair.
        binding.btnResolution1080p.setEnabled(8 != duration);
        binding.btnDuration5s.setSelected(5 == duration);
        binding.btnDuration8s.setSelected(8 == duration);
        if (null != viewModel) {
            viewModel.fetchCredits(resolution, duration);
        }
    }

    /**
     * should be called after aspect ratio changed
     */
    private void updateAspectRatioUi() {
        // Each button is selected only when aspectRatio equals its constant, so at most one of
        // them is highlighted.
        binding.btnRatio43.setSelected(StringDecoder.decode("", "").equals(aspectRatio));
        binding.btnRatio34.setSelected(StringDecoder.decode("", "").equals(aspectRatio));
        binding.btnRatio11.setSelected(StringDecoder.decode("", "").equals(aspectRatio));
        binding.btnRatio169.setSelected(StringDecoder.decode("", "").equals(aspectRatio));
        binding.btnRatio916.setSelected(StringDecoder.decode("", "").equals(aspectRatio));
        updateGenerateButton();
    }

    /**
     * should be called after prompt changed
     */
    private void updatePromptUi() {
        Editable s = binding.etPrompt.getText();
        // Skips setText when the field already matches, which avoids resetting the cursor and
        // feeding the TextWatcher again.
        if (null == s || !Objects.equals(s.toString(), prompt)) {
            binding.etPrompt.setText(prompt);
        }

        // Passes the current length, 0 for a null prompt, and the fixed 1500 to the counter
        // format.
        binding.tvCountPrompt.setText(
                String.format(
                        Locale.getDefault(), StringDecoder.decode("", ""),
                        null != prompt ? prompt.length() : 0,
                        1500
                )
        );

        updateGenerateButton();
    }

    /**
     * should be called after image changed
     */
    private void updateImagePreview() {
        // Loads the same image twice: once sharp, and once blurred with radius 25 and sampling 4
        // for the background.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivImage);
            Glide.with(this).load(imageUrl)
                    .priority(Priority.IMMEDIATE)
                    .transform(new BlurTransformation(25, 4))
                    .into(binding.ivImageBlur);
            binding.btnClearImage.setVisibility(View.VISIBLE);
        } else {
            // Clearing both targets cancels pending loads and drops the old bitmaps.
            Glide.with(this).clear(binding.ivImage);
            Glide.with(this).clear(binding.ivImageBlur);
            binding.btnClearImage.setVisibility(View.GONE);
        }

        updateGenerateButton();
    }

    /**
     * should be called after style changed
     */
    private void updateStyleUi() {
        // Category id 18 selects image mode; the full layout switch runs only when the mode
        // actually changes.
        boolean isImageToVideoTmp = style.getCategoryId() == 18;
        if (isImageToVideoTmp != isImageToVideo) {
            isImageToVideo = isImageToVideoTmp;
            updateImageToVideoMode();
        }

        // Highlights the chosen template and scrolls the list to its configured position.
        styleAdapter.setSelectedStyle(style);
        binding.styleRecyclerView.scrollToPosition(styleAdapter.getConfigPosition(style));

        // The empty-template button is selected whenever the style has no style id.
        binding.btnEmptyTemplate.setSelected(TextUtils.isEmpty(style.getStyleId()));

        updateGenerateButton();
    }

    /**
     * should be called after generate condition may changed
     */
    private void updateGenerateButton() {
        // Credits read as -1 before the view model exists, which keeps the button disabled.
        int remaining = null != viewModel ? viewModel.getCreditsValue() : -1;
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(true, remaining));

        // Credits must be positive and every option set. Image mode needs an image plus either a
        // prompt or a template; text mode needs only a prompt. For example, in image mode with an
        // image, no prompt and a template style, the button is enabled.
        binding.btnContinue.setEnabled(
                remaining > 0
                        && null != resolution
                        && 0 != duration
                        && null != aspectRatio
                        && (
                        isImageToVideo
                                ? !TextUtils.isEmpty(imageUrl) && (!TextUtils.isEmpty(prompt) || !TextUtils.isEmpty(style.getStyleId()))
                                : !TextUtils.isEmpty(prompt)
                )
        );
    }

    /**
     * should be called after image to video changed
     */
    private void updateImageToVideoMode() {
        // The intro video plays only in image mode and is released otherwise, so it holds no
        // player in text mode.
        if (isImageToVideo) {
            binding.videoTop.setRawResId(R.raw.video_intro_image_to_video);
            binding.videoTop.prepare();
            binding.videoTop.play();
        } else {
            binding.videoTop.release();
        }
        // Image mode shows the image section and hides the aspect-ratio row; text mode does the
        // reverse.
        binding.videoTop.setVisibility(isImageToVideo ? View.VISIBLE : View.GONE);

        binding.tvTitle.setText(isImageToVideo ? R.string.toolbox_content_image_to_video_title : R.string.toolbox_content_text_to_video_title);
        binding.tvTitle.setVisibility(isImageToVideo ? View.INVISIBLE : View.VISIBLE);
        binding.tvTitleImageToVideo.setVisibility(isImageToVideo ? View.VISIBLE : View.GONE);
        binding.tvDescImageToVideo.setVisibility(isImageToVideo ? View.VISIBLE : View.GONE);

        binding.tvTitleImage.setVisibility(isImageToVideo ? View.VISIBLE : View.GONE);
        binding.lyImage.setVisibility(isImageToVideo ? View.VISIBLE : View.GONE);

        binding.tvTitleAspectRatio.setVisibility(isImageToVideo ? View.GONE : View.VISIBLE);
        binding.lyAspectRatio.setVisibility(isImageToVideo ? View.GONE : View.VISIBLE);

        // Templates are reloaded for the style's business type, and every template control is
        // hidden when the list is empty.
        ArrayList<PhotoStyle> templates = PhotoStyleManager.getInstance().getPhotoStyles(style.getBusinessType());
        styleAdapter.setConfigs(templates);
        binding.tvTitleTemplate.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        // The optional-template label appears only in text mode, matching the enable rule, where
        // image mode can use a template in place of a prompt.
        binding.tvOptionalTemplate.setVisibility(!templates.isEmpty() && !isImageToVideo ? View.VISIBLE : View.GONE);
        binding.btnMoreTemplate.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        binding.btnEmptyTemplate.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        binding.styleRecyclerView.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);

        updateGenerateButton();
    }

    /**
     * pick random prompt, without repeats until all have been used
     */
    private String pickRandomPrompt() {
        // Refilling only when empty means each of the four prompts is used once per cycle; after
        // four picks the pool starts over.
        if (null == promptIndexPool || promptIndexPool.isEmpty()) {
            promptIndexPool = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        }
        // Removes by position, so the same index cannot come up again until the refill.
        Integer index = promptIndexPool.remove(new Random().nextInt(promptIndexPool.size()));
        // Builds a resource name from the mode-specific pattern and the index, then resolves it by
        // name in this package.
        return getString(
                getResources().getIdentifier(
                        String.format(Locale.ENGLISH, isImageToVideo ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), index),
                        StringDecoder.decode("", ""),
                        getPackageName()
                )
        );
    }

    /**
     * closes the page or retries the upload with the failed style
     */
    private class UploadFailureListener implements CommonDialogFragment.ActionListener {

        /**
         * Holds the activity and the failed pair so the dialog buttons can act on them.
         */
        final TextToVideoUploadActivity activity;
        final Pair<PhotoStyle, ErrorCode> pair;

        UploadFailureListener(TextToVideoUploadActivity activity, Pair<PhotoStyle, ErrorCode> pair) {
            this.activity = activity;
            this.pair = pair;
        }

        @Override
        public void onSecondary() {
            // This button closes the whole screen, not just the dialog.
            activity.finish();
        }

        @Override
        public void onTertiary() {
            activity.showLoadingDialog();
            // Retries with the style from the failed pair, while the image, prompt and options
            // come from the current values of the outer activity's fields.
            activity.viewModel.startGeneration(
                    pair.first,
                    imageUrl,
                    prompt,
                    aspectRatio,
                    resolution,
                    duration
            );
        }
    }
}
