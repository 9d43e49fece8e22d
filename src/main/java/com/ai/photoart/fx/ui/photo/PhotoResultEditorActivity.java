/*
 * Hosts a single-image editor that decodes the image at the path from the intent (or saved state)
 * on an IO thread and fits it into the content area. Each tool in the strip opens one bottom page
 * through dispatchToolType, which sets currentTool and slides the content and top bar with
 * updateToolPanelAnimation. Previews are only shown in photoView. Confirming or backing out
 * (onEffectSelected, dispatchTool) commits a preview by saving it as a JPEG, pushing the previous
 * currentPath onto undoStack and replacing currentBitmap and currentPath. Remote tools run inside
 * PhotoResultEditorGenerateFragment and report back through onToolResult or the style callback.
 * Saving draws stickers and text onto photoView's result image, writes it, and hands the new path
 * to PhotoEditorSaveActivity.
 */
package com.ai.photoart.fx.ui.photo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.adjust.AdjustFilterSurfaceView;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoResultEditorBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateListener;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PhotoResultEditorToolsAdapter;
import com.ai.photoart.fx.ui.tools.ConfigRemoveObjectFragment;
import com.ai.photoart.fx.ui.tools.ToolsConfigActivity;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment;
import com.ai.photoart.fx.ui.photo.editor.fragment.PhotoResultEditorGenerateFragment.ResultCallback;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.utils.ViewVisibilityUtils;
import com.ai.photoeditor.fx.R;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.model.CropRatioInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.stickers.info.StickerInfo;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.crop.CropImageView;
import com.velritia.collage.ui.crop.CropMaskView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.custom.text.TextStickerLayoutInfo;
import com.velritia.collage.ui.custom.text.TextStickerView;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.ui.lib.MainLibraryActivity;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterMaskView;
import com.velritia.collage.ui.poster.view.PosterRenderable;
import com.velritia.collage.ui.poster.view.PosterStyleScrollView;
import com.velritia.collage.view.TouchScaleImageView;
import com.velritia.collage.view.compose.color.ColorItem;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.b;

/**
 * Implements every page and view delegate itself, so each bottom page calls straight back into
 * this activity, and all editing state lives in the fields below rather than in the pages.
 */
public class PhotoResultEditorActivity extends BaseActivity implements PosterComposeView.PosterComposeDelegate, StickerPageScrollView.StickerSelectionDelegate
        , EffectsPageScrollView.StyleDelegate, FilterPageScrollView.FilterPageDelegate, AdjustPageScrollView.AdjustDelegate
        , TextPageScrollView.PageScrollDelegate, TextStickerComposeView.TextComposeDelegate
        , CropPageScrollView.CropDelegate, BrushPageScrollView.BrushDelegate, MosaicOperateListener, PatternPageScrollView.PatternSelectionListener {

    /**
     * Billing key passed to BillingUtm both for the credits page and for the limit checks in
     * openToolPanel.
     */
    private static final String BILLING_KEY = StringDecoder.decode("", "");

    /**
     * Used both as the launch intent extra and as the key in onSaveInstanceState, so a recreated
     * activity reads the path back through the same key.
     */
    public static final String EXTRA_IMAGE_PATH = StringDecoder.decode("", "");
    public static final String EXTRA_BUSINESS_TYPE = StringDecoder.decode("", "");
    /**
     * Keys read from library results in onActivityResult; EXTRA_STYLE carries a parcelable
     * PhotoStyle for one result type and an int id for the others.
     */
    public static final String EXTRA_RESULT_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_STYLE = StringDecoder.decode("", "");

    /**
     * Null checks on binding in callbacks guard against work that arrives when the views are no
     * longer there.
     */
    ActivityPhotoResultEditorBinding binding;

    // save path
    String originPath;
    // for edit
    Bitmap originBitmap;
    /**
     * Kept in step with currentPath by every commit step, because undoEdit and redoEdit store only
     * paths and rebuild this bitmap by decoding the file.
     */
    Bitmap currentBitmap;
    /**
     * The value pushed onto undoStack before each commit, so it must name the image as it was
     * before the change.
     */
    String currentPath;

    //style to edit
    boolean fromEffects;
    /**
     * Base image for style generation: onStyleSelected always generates from this path, so a
     * second style replaces the first instead of stacking, and styleResults holds only results for
     * this base.
     */
    private String lastPath;
    // 缓存该图片的style结果
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> styleResults = new HashMap<>();
    // edit
    final ArrayList<String> undoStack = new ArrayList<>();
    /**
     * Both stacks hold file paths, with the newest entry at the end; any new recorded edit clears
     * redoStack.
     */
    final ArrayList<String> redoStack = new ArrayList<>();

    // current tool
    private String currentTool = "";
    /**
     * Height in dp of the raised content, turned into pixels in updateToolPanelAnimation.
     */
    private int toolbarHeight = 50;
    /**
     * Pixel offset used as the start of the closing slide; it starts at 100 and is replaced with
     * the converted toolbarHeight each time a panel opens.
     */
    private int bottomOffset = 100;

    // poster compose
    private TPhotoComposeInfo composeInfo;

    // text editor
    private TextFontInfo fontInfo;
    /**
     * Color value from the chosen ColorItem or from the selected sticker's layout info, pushed
     * back into textPage when a sticker is selected.
     */
    private int textColor; // color code
    private PatternInfo bgPattern;

    // crop / rotate state
    private Bitmap sourceBitmap;
    private float minScale = 1.0f;
    /**
     * Written by updateRotation as the factor that makes the source cover the rotated crop box;
     * onEffectSelected treats a value other than 1 as a crop change worth committing.
     */
    private float scale = 1.0f;
    private float rotation = 0.0f;
    /**
     * Source pixels per view pixel of cropBounds, set in updateCropFrame; cropAndRotateBitmap
     * multiplies view-space sizes and offsets by it to work at source resolution.
     */
    private float ratio = 1.0f;
    /**
     * View-space size of the rotated canvas from updateRotation; if either side is not positive,
     * cropAndRotateBitmap returns currentBitmap untouched.
     */
    private float canvasWidth = 0.0f;
    private float canvasHeight = 0.0f;
    /**
     * Size of previewView captured when the crop panel opens; computeContentRect, computeCropRect
     * and updateRotation all measure against it.
     */
    private float containerWidth = 0.0f;
    private float containerHeight = 0.0f;
    /**
     * Created once and reset on each updateRotation call instead of allocating a new matrix per
     * angle change.
     */
    private Matrix rotateMatrix;
    /**
     * View-space rectangle that the mask clears and that crop offsets are measured from.
     */
    private Rect cropBounds;

    // crop editor
    private CropImageView cropView;
    private CropMaskView maskView;
    private ImageView previewView;

    // Mosaic 相关变量
    private MosaicGLSurfaceView mosaicView; // 使用自定义View
    // filter surface view
    private AdjustFilterSurfaceView filterSurface;
    // 图片显示尺寸
    private int viewWidth;
    /**
     * Size of imageContainer after layoutImage fits the image into contentLayout; also handed to
     * photoView and posterComposeView.
     */
    private int viewHeight;
    /**
     * Its item order is the tool strip order; scrollToInitialTool searches it for the launch type.
     */
    private PhotoResultEditorToolsAdapter toolsAdapter;

    /**
     * Order matters here: originPath must be set before loadInBackground reads it, setupViews must
     * create cropView, mosaicView and toolsAdapter before their default selections and before
     * scrollToInitialTool, and the material service is initialised before pages that load
     * materials are set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoResultEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // 优先使用已保存的状态
            if (savedInstanceState == null) {
                originPath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
            } else {
                originPath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            }

            if (originPath != null) {
                lastPath = originPath;
                currentPath = originPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupWindowInsets();

        initMaterialService();

        setupViews();

        observeLiveData();

        loadInBackground();

        scrollToInitialTool();

    }

    private void initMaterialService() {
        MaterialManager.getInstance().init();
    }

    /**
     * Pads contentLayout at top and bottom, the top bar only at the top, and the bottom layout and
     * text input frame only at the bottom, then returns the insets unchanged.
     */
    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener((v, insets) ->{
            binding.contentLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0
                    , insets.getSystemWindowInsetBottom());
            binding.topBar.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            binding.bottomLayout.setPadding(0, 0, 0
                    , insets.getSystemWindowInsetBottom());
            binding.textInput.frameContainer.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
            return insets;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.creditView.setOnClickListener(this::openBillingPage);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        // After each touch ends, the reset-scale button appears only while photoView is zoomed or
        // moved away from its initial position.
        binding.photoView.setTouchListener(new TouchScaleImageView.OnTouchUpListener() {
            @Override
            public void onTouchUp() {
                if (binding == null) {
                    return;
                }
                binding.btnResetScale.setVisibility(binding.photoView.isAtInitialPosition() ? View.GONE : View.VISIBLE);
            }
        });

        binding.btnResetScale.setOnClickListener(this::onResetScaleClicked);
        // Tapping the content area outside a sticker or text only clears their selection.
        binding.contentLayout.setOnClickListener(this::onDoneClicked);
        // Each entry pairs a business type with its icon; the three flags are passed as false for
        // every tool, and the list order is the index used when scrolling to the launch tool.
        List<PhotoEditorToolBusiness> tools = new ArrayList<>();
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_enhance, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_effect, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_filter, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_sticker, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_text, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_brush, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_remove_bg, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_remove_object, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_adjust, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_border, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_crop, false, false, false));
        tools.add(new PhotoEditorToolBusiness(StringDecoder.decode("", ""), R.drawable.ic_editor_tool_smart_beauty, false, false, false));
        toolsAdapter = new PhotoResultEditorToolsAdapter();
        toolsAdapter.setItemsNoDiff(tools);
        toolsAdapter.setItemClickListener(this::onToolSelected);
        binding.rvTools.setAdapter(toolsAdapter);

        // History buttons start disabled and are then driven by updateUndoRedoButtons; the reset
        // button opens the confirm dialog whose ResetEditCallback throws away all edits.
        binding.btnUndo.setEnabled(false);
        binding.btnUndo.setOnClickListener(this::undoEdit);
        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::redoEdit);
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onExitClicked);

        // One flag shared by the compare button's down and up events, remembering whether the HD
        // badge was hidden on press so release shows it again.
        AtomicBoolean compareActive = new AtomicBoolean(false);
        binding.btnCompare.setOnTouchListener((v, event) -> onCompareTouch(compareActive, v, event));

        // setupTextEditor, setupImageViews and setupMosaic each apply their page's default
        // selection right after creating the views those defaults write into.
        setupPreviewDelegate();
        setupStickerListeners();
        setupPosterStyles();
        setupCropDelegate();
        setupDelegates();
        setupTextEditor();
        setupImageViews();
        setupMosaic();
        setupBrushListeners();
    }

    private void setupDelegates() {
        binding.adjustPage.setDelegate(this);
    }

    private void setupTextEditor() {

        binding.textComposeView.setInputLayout(binding.textInput.frameContainer);
        binding.textComposeView.setTextInput(binding.textInput.editTextInput);

        binding.textComposeView.setDelegate(this);

        binding.textPage.setDelegate(this);
        // Pushes the page defaults into textComposeView so the compose view and the page start
        // with the same font, color and background.
        onFontSelected(binding.textPage.getDefaultFontItem());
        onColorSelected(binding.textPage.getDefaultColorItem());
        onPatternSelected(binding.textPage.getDefaultBgItem());
    }

    private void setupStickerListeners() {
        binding.stickerPage.setDelegate(this);
        binding.stickerView.setStickerViewActionLisener(PhotoResultEditorActivity::onStickerInfoClicked);
    }

    private static void onStickerInfoClicked(StickerInfo sticker) {
    }

    private void setupPosterStyles() {
        binding.posterStylePage.setListener(new PosterStyleScrollView.PosterStyleListener() {
            @Override
            public void onItemSelected(TPhotoComposeInfo item, int pos) {
                // An item with a negative resId clears composeInfo and goes back to the plain
                // photo view; any other item shows the poster compose view filled with the current
                // bitmap.
                if (item.resId < 0) {
                    composeInfo = null;
                    binding.photoView.setVisibility(View.VISIBLE);
                    binding.posterComposeView.setVisibility(View.INVISIBLE);
                } else {
                    composeInfo = item;
                    binding.photoView.setVisibility(View.INVISIBLE);
                    binding.posterComposeView.setVisibility(View.VISIBLE);
                    renderPosterCompose();
                    setPosterBitmaps(currentBitmap);
                }
            }
        });
        binding.posterStylePage.setActionListener(this);
    }

    /**
     * The compose info and delegate are set before refresh so the refresh draws the chosen layout
     * and reports to this activity.
     */
    private void renderPosterCompose() {
        binding.posterComposeView.setComposeInfo(composeInfo);
        binding.posterComposeView.setPosterComposeViewDelegate(this);
        binding.posterComposeView.refresh();
    }

    /**
     * The compose view takes a list of images; this editor always gives it exactly one, the
     * current bitmap.
     */
    private void setPosterBitmaps(Bitmap bitmap) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        binding.posterComposeView.setImages(bitmaps);
    }

    private void setupBrushListeners() {
        binding.patternPage.setActionListener(this);
        binding.patternPage.setListener(this);
    }

    private void setupCropDelegate() {
        binding.filterPage.setDelegate(this);
    }

    /**
     * All three crop views share one MATCH_PARENT params object, centered with 16 dp margins, so
     * they cover the same area; the mask starts invisible.
     */
    private void setupImageViews() {
        int margin = SystemUtils.dpToPx(this, 16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;
        // Add preview view
        previewView = new ImageView(this);
        previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.cropContainer.addView(previewView, params);

        // Add crop view
        cropView = new CropImageView(this);
        binding.cropContainer.addView(cropView, params);

        // Add mask view
        maskView = new CropMaskView(this);
        maskView.setVisibility(View.INVISIBLE);
        binding.cropContainer.addView(maskView, params);

        binding.cropPage.setDelegate(this);
        // Applies the page's default ratio to cropView, which must already exist at this point.
        onRatioSelected(binding.cropPage.getDefaultItem());
    }

    /**
     * The mosaic view is created here but not attached; attachMosaicView adds it to
     * doodleContainer once showMosaicPanel has loaded an image into it.
     */
    private void setupMosaic() {
        mosaicView = new MosaicGLSurfaceView(this);
        mosaicView.setOperateDelegate(this);
        binding.brushPage.setDelegate(this);
        onBrushSizeChanged(binding.brushPage.getDefaultProgress());
        onPatternChanged(binding.brushPage.getDefaultItem());
    }

    private void setupPreviewDelegate() {
        binding.effectsPage.setDelegate(this);
    }

    /**
     * Skips loading when the activity is already going away; otherwise decodes on the IO thread
     * and lays out on the UI thread.
     */
    private void loadInBackground() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ThreadUtils.runOnIoThread(this::loadOriginalBitmap);
    }

    private void loadOriginalBitmap() {
        // Both fields start as the same decoded bitmap, so compare and reset show the original; a
        // failed decode leaves them null and layoutImage then finishes the activity.
        currentBitmap = originBitmap = BitmapUtils.decodeFileSafely(originPath);
        runOnUiThread(this::layoutImage);
    }

    /**
     * Reset is enabled only while there is undo history, since ResetEditCallback discards exactly
     * that history.
     */
    final void updateUndoRedoButtons() {
        binding.btnUndo.setEnabled(undoStack.size() > 0);
        binding.btnRedo.setEnabled(redoStack.size() > 0);
        binding.btnReset.setEnabled(undoStack.size() > 0);
    }

    /**
     * Exports on a plain background thread and finishes on the UI thread afterwards.
     */
    private void saveInBackground() {
        new Thread(this::saveEditedImage).start();
    }

    private void saveEditedImage() {
        exportEditedImage();
        runOnUiThread(this::finishWithSave);
    }

    // 将贴纸和文字绘制到结果图上并保存
    private void exportEditedImage() {
        Bitmap bitmap = binding.photoView.makeResultImage();
        if (bitmap != null) {
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4.0F);
            Canvas canvas = new Canvas(bitmap);
            float drawScale = bitmap.getWidth() * 1.0F / binding.stickerView.getWidth();
            binding.stickerView.drawStickers(canvas, drawScale, paint);
            binding.textComposeView.drawTexts(canvas, drawScale, paint);
            String absolutePath = MediaFileUtils.saveBitmapDefault(bitmap, ImageMimeType.JPEG).getAbsolutePath();
            new StringBuilder().append(StringDecoder.decode("", "")).append(absolutePath);
            // The exported file becomes originPath, which finishWithSave passes on and
            // onSaveInstanceState stores.
            originPath = absolutePath;
        }
    }

    /**
     * A non-zero VIP type shows the credit badge; user info sets the credit count, falling back to
     * 0 when no user info is present.
     */
    private void observeLiveData() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::showCreditBadge);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::showCreditCount);
    }

    /**
     * Opens the launch tool through openToolPanel (types that openGenerateOrRemove does not match
     * open nothing), then scrolls the strip to that tool, staying at index 0 when no item matches.
     */
    private void scrollToInitialTool() {
        String businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        if (binding != null && !isDestroyed() && !isFinishing() && !TextUtils.isEmpty(businessType)) {
            openToolPanel(businessType);
            if (null != toolsAdapter) {
                int toolIndex = 0;
                for (int i = 0; i < toolsAdapter.getItemCount(); i++) {
                    PhotoEditorToolBusiness photoEditorToolBusiness = toolsAdapter.getItem(i);
                    if (Objects.equals(businessType, photoEditorToolBusiness.getBusinessType())) {
                        toolIndex = i;
                        break;
                    }
                }
                binding.rvTools.scrollToPosition(toolIndex);
                RecyclerView.LayoutManager layoutManager = binding.rvTools.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Item width is screenWidth / 5.5 clamped to between 0.5 and 1.2 times 78 dp;
                    // on a 352 px usable width at density 1 that is 64 px (between 39 and 93.6),
                    // so the item is placed 32 px from the start.
                    float screenWidth = SystemUtils.getScreenWidth(this) - SystemUtils.dpToPx(this, 8);
                    float itemDefaultWidth = SystemUtils.dpToPx(this, 78);
                    float itemDefaultWidthCal = screenWidth / 5.5f;
                    itemDefaultWidth = Math.max(Math.min(itemDefaultWidthCal, itemDefaultWidth * 1.2f), itemDefaultWidth * 0.5f);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(toolIndex, (int) itemDefaultWidth / 2);
                } else {
                    binding.rvTools.scrollToPosition(toolIndex);
                }
            }
        }
    }

    private void showCreditBadge(Integer numData) {
        binding.creditView.setVisibility(numData != 0 ? View.VISIBLE : View.GONE);
    }

    private void showCreditCount(UserInfo info) {
        if (info != null) {
            binding.creditView.setCredit(info.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    public static void launch(Context context, String imagePath) {
        final Intent intent = new Intent(context, PhotoResultEditorActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    public static void launchWithType(Context context, String imagePath, String businessType) {
        final Intent intent = new Intent(context, PhotoResultEditorActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    private void onCloseClicked(View view) {
        onBackRequested();
    }

    private void openBillingPage(View view) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, BILLING_KEY));
    }

    /**
     * A missing path means nothing was loaded to save; selections are cleared before the
     * background export starts.
     */
    private void onSaveClicked(View view) {
        if (lastPath == null || originPath == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        commitActiveTools();
        saveInBackground();
    }

    private void onDoneClicked(View view) {
        commitActiveTools();
    }

    /**
     * Returns true for every event so the button keeps receiving the gesture and its ACTION_UP
     * arrives here; press shows originBitmap, release shows currentBitmap, and the parent is told
     * not to steal the touch in between.
     */
    private boolean onCompareTouch(@NonNull AtomicBoolean pressedState, @NonNull View v, @NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时显示原图
                showBitmap(originBitmap);
                // 拦截事件，不让事件传递给父VIEW
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                // 提交未完成的工具操作
                commitActiveTools();
                // The HD badge is hidden while the original is shown, and pressedState records
                // this so ACTION_UP restores it only if it was visible before.
                if (binding.ivHd.getVisibility() == View.VISIBLE) {
                    pressedState.set(true);
                    binding.ivHd.setVisibility(View.INVISIBLE);
                }
                break;

            case MotionEvent.ACTION_UP:
                // 释放时恢复当前图
                showBitmap(currentBitmap);
                // 取消拦截事件
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                if (pressedState.get()) {
                    pressedState.set(false);
                    binding.ivHd.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }

    // Stickers delegate methods
    @Override
    public void onStickerSelected(StickerInfo sticker) {
        binding.stickerView.addSticker(sticker, true);
    }

    @Override
    public void onStickerSelected(TextStickerView sticker) {
    }

    /**
     * Copies the tapped text sticker's font, color and background into the fields and textPage; if
     * the sticker has no layout info, the previous color and pattern stay.
     */
    @Override
    public void onSelected(TextStickerView sticker) {
        if (sticker != null) {
            fontInfo = sticker.getFontInfo();
            TextStickerLayoutInfo layoutInfo = sticker.getStickerLayoutInfo();
            if (layoutInfo != null) {
                textColor = layoutInfo.color;
                bgPattern = layoutInfo.bgPattern;
            }
            binding.textPage.setFontSelectedItem(fontInfo);
            binding.textPage.setColorSelectedItem(textColor);
            binding.textPage.setBgSelectedItem(bgPattern);
        }
    }

    /**
     * Removing a text sticker resets and reopens the input so new text can be typed at once.
     */
    @Override
    public void onRemove() {
        clearTextEditor();
    }

    /**
     * Goes to flipBitmap with flag 1, the matrix that negates y and mirrors the preview top to
     * bottom.
     */
    @Override
    public void onFlipRequested() {
        flipImage(false);
    }

    /**
     * Goes to flipBitmap with flag 0, the matrix that negates x and mirrors the preview left to
     * right.
     */
    @Override
    public void onRotateRequested() {
        flipImage(true);
    }

    /**
     * The angle rotates the whole source bitmap through rotateImage, which then rebuilds the crop
     * frame.
     */
    @Override
    public void onAspectChanged(float angle) {
        rotateImage(angle);
    }

    /**
     * Maps the ratio type to a width-to-height value for cropView, for example type 2 gives 3/4 =
     * 0.75 and type 4 gives 16/9; a null item or a type outside 0 to 7 leaves cropView unchanged.
     */
    @Override
    public void onRatioSelected(CropRatioInfo item) {
        if (item == null) {
            return;
        }
        switch (item.getRatioType()) {
            case 0:
                cropView.setFloatRationWH(0);
                break;
            case 1:
                cropView.setFloatRationWH(1);
                break;
            case 2:
                cropView.setFloatRationWH(3.0f / 4.0f);
                break;
            case 3:
                cropView.setFloatRationWH(2.0f / 3.0f);
                break;
            case 4:
                cropView.setFloatRationWH(16f / 9f);
                break;
            case 5:
                cropView.setFloatRationWH(4.0f / 3.0f);
                break;
            case 6:
                cropView.setFloatRationWH(3.0f / 2.0f);
                break;
            case 7:
                cropView.setFloatRationWH(9.0f / 16.0f);
                break;
        }
    }

    @Override
    public void onPatternSelected(PatternInfo item) {
        bgPattern = item;
        binding.textComposeView.setTextBGColor(item);
    }

    /**
     * With a panel open, back closes that panel through dispatchTool (committing where that tool
     * commits) instead of leaving; with none open it asks before discarding.
     */
    private void onBackRequested() {
        if (!TextUtils.isEmpty(currentTool)) {
            dispatchTool(currentTool);
        } else {
            confirmExit();
        }
    }

    @Override
    public void onFontSelected(TextFontInfo item) {
        fontInfo = item;
        binding.textComposeView.setTextFontInfo(item);
    }

    @Override
    public void onColorSelected(ColorItem item) {
        textColor = item.getColor();
        binding.textComposeView.setTextStickerColor(textColor);
    }

    @Override
    public void onRedoRequested() {
        if (mosaicView != null) {
            mosaicView.redo();
        }
    }

    /**
     * A cached result is shown right away; otherwise a generate fragment is put in tools_container
     * and its callback caches the result under the PhotoStyle key, which relies on PhotoStyle's
     * equals and hashCode. Either way the style is only a preview until a confirm path commits it.
     */
    @Override
    public void onStyleSelected(PhotoStyle item) {
        // 添加风格
        PhotoStyleParamsResult paramsResult = styleResults.get(item);
        if (null == paramsResult) {
            // 需要新走接口作图
            ResultCallback<PhotoStyleParamsResult> callback = styleParams -> {
                styleResults.put(item, styleParams);
                showBitmap(BitmapUtils.decodeFileSafely(styleParams.getPhotoPath()));
                binding.effectsPage.applyStyle(item, false);
            };
            // Built from lastPath, not currentPath, so every style is generated from the same base
            // image.
            PhotoStyleParamsOrigin paramsOrigin = new PhotoStyleParamsOrigin(item, lastPath);
            // commitAllowingStateLoss lets the replace run even after the activity state has been
            // saved, at the cost of the transaction not being restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tools_container, PhotoResultEditorGenerateFragment.createStyleFragment(paramsOrigin, callback))
                    .commitAllowingStateLoss();
        } else {
            showBitmap(BitmapUtils.decodeFileSafely(paramsResult.getPhotoPath()));
            binding.effectsPage.applyStyle(item, false);
        }
    }

    public void hideTopPanel() {
        binding.topBar.setVisibility(View.GONE);
    }

    public void showTopPanel() {
        binding.topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Records a normal, non-effects step, which also clears the flag that merges consecutive
     * effects commits.
     */
    private void recordHistoryStep() {
        recordEdit(false);
    }

    /**
     * The seek value is divided by 100, so progress 25 sets a margin ratio of 0.25.
     */
    @Override
    public void onSeekProgress(float progress) {
        binding.photoView.setMarginRatio(progress / 100f);
    }

    /**
     * Null until the adjust panel is first opened; showAdjustPanel replaces it with a new surface
     * on every open.
     */
    public AdjustFilterSurfaceView getFilterSurface() {
        return filterSurface;
    }

    /**
     * The origin item shows currentBitmap again without rendering; other items render off the UI
     * thread from currentBitmap.
     */
    @Override
    public void onFilterSelected(FilterInfo item, int filterLevel) {
        if (item != null && item.isOrigin()) {
            showCurrentBitmap();
        } else {
            applyFilterAsync(item, filterLevel);
        }
    }

    @Override
    public void onMaskPairChanged(PosterMaskView currentMask, PosterMaskView nextMask) {
    }

    @Override
    public void onMaskChanged(PosterMaskView maskView) {
    }

    // operate
    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onRenderReady(PosterRenderable renderable) {

    }

    /**
     * Records history before replacing the current image, writes the bitmap as a JPEG on the
     * calling thread, then shows it and closes the mosaic panel on the UI thread.
     */
    @Override
    public void onPosterSaved(Bitmap bitmap) {
        recordHistoryStep();
        currentBitmap = bitmap;
        currentPath = MediaFileUtils.saveBitmapDefault(bitmap, ImageMimeType.JPEG).getAbsolutePath();
        runOnUiThread(() -> applyCommittedBitmap(bitmap));
    }

    private void applyCommittedBitmap(Bitmap bitmap) {
        showBitmap(bitmap);
        hideMosaicPanel();
    }

    /**
     * Same commit order as onPosterSaved, but the views are updated directly on the calling thread
     * and the adjust panel is closed.
     */
    @Override
    public void onAdjustApplied(Bitmap bmp) {
        recordHistoryStep();
        currentBitmap = bmp;
        currentPath = MediaFileUtils.saveBitmapDefault(bmp, ImageMimeType.JPEG).getAbsolutePath();
        showBitmap(bmp);
        hideAdjustPanel();
    }

    /**
     * Opens the material library for the given type; chosen items come back through
     * onActivityResult.
     */
    @Override
    public void onMoreClicked(String type) {
        MainLibraryActivity.startForResult(this, type, -1);
    }

    @Override
    public void onPatternSelected(PatternInfo info, int pos) {
        binding.photoView.setBGInfo(info);
    }

    /**
     * The brush size preview is shown only while the size slider is being dragged.
     */
    @Override
    public void onSizeDragStart() {
        binding.brushSizeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSizeDragEnd() {
        binding.brushSizeLayout.setVisibility(View.GONE);
    }

    /**
     * Each branch sets all of mode, pen color, mosaic image and brush image, so nothing from the
     * previous pattern carries over: a null pattern selects origin mode, a color pattern sets the
     * pen color, emoji and brush patterns use their image URL as the brush, and any other pattern
     * is a mosaic image.
     */
    @Override
    public void onPatternChanged(PatternInfo patternInfo) {
        if (patternInfo == null) {// Origin
            mosaicView.setOriginMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(StringDecoder.decode("", ""));
        } else if (patternInfo.isColor()) {
            mosaicView.setColorMode();
            mosaicView.setPenColor(patternInfo.getBgColor());
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(StringDecoder.decode("", ""));
        } else if (patternInfo.isMosaicEmoji()) {
            mosaicView.setImageBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else if (patternInfo.isMosaicBrush()) {
            mosaicView.setImageBrushMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            mosaicView.setMosaicImagePath(null);
            mosaicView.setBrushImagePath(patternInfo.getImageURL());
        } else {
            mosaicView.setMosaicMode();
            mosaicView.setPenColor(Color.TRANSPARENT);
            // For a network resource that is not a plain mosaic, the local file path is used; in
            // every other case the image URL is used.
            mosaicView.setMosaicImagePath(!patternInfo.isMosaic() && patternInfo.getResType() == ResType.NETWORK ? patternInfo.getImageFilePath() : patternInfo.getImageURL());
            mosaicView.setBrushImagePath(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onBrushSizeChanged(int progress) {
        // The size view turns the progress into an id and the brush size is twice that, so an id
        // of 10 gives a brush size of 20.
        int brushId = binding.brushSizeView.setProgress(progress);
        mosaicView.setBrushSize(brushId * 2);
    }

    /**
     * Mirrors the mosaic view's undo and redo availability onto the brush page's buttons.
     */
    @Override
    public void onNavigationChanged(boolean canBack, boolean canForward) {
        binding.brushPage.setNavigationEnabled(canBack, canForward);
    }

    @Override
    public void onUndoRequested() {
        if (mosaicView != null) {
            mosaicView.undo();
        }
    }

    @Override
    public void onSizeConfirmed() {
        if (mosaicView != null) {
            mosaicView.applyBrush();
        }
    }

    // tools
    private void onToolSelected(PhotoEditorToolBusiness toolItem) {
        AnalyticsLogger.logEventWithPairs(StringDecoder.decode("", ""),
                new Pair<>(StringDecoder.decode("", ""), toolItem.getBusinessType()),
                new Pair<>(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        final String toolType = toolItem.getBusinessType();
        binding.btnResetScale.setVisibility(View.GONE);
        if (StringDecoder.decode("", "").equals(toolType)
                || StringDecoder.decode("", "").equals(toolType)
                || StringDecoder.decode("", "").equals(toolType)
                || StringDecoder.decode("", "").equals(toolType)
                || StringDecoder.decode("", "").equals(toolType)
                || StringDecoder.decode("", "").equals(toolType)) {
            showToolPreview(toolType, toolItem);
        } else {
            dispatchToolType(toolType);
        }
        // Clears sticker and text selection after either route so no selection box stays over the
        // newly opened panel.
        commitActiveTools();
    }

    /**
     * Confirming the dialog opens the tool through the same limit-checked path as a launch tool.
     */
    private void showToolPreview(String businessType, PhotoEditorToolBusiness businessItem) {
        // Show the dialog
        ToolPreviewDialogFragment.showDialogWithPhoto(getSupportFragmentManager()
                , businessItem.getBusinessType(), null, () -> {
                    // 开启功能
                    openToolFromPreview(businessType);
                });
    }

    /**
     * Maps a tool type to the method that opens its page; two types share the pattern page through
     * showBottomPanel, and a type with no match opens nothing.
     */
    private void dispatchToolType(String toolType) {
        // 开启功能
        if (StringDecoder.decode("", "").equals(toolType)) {
            showCurrentStyle();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showTextEditor();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showSelectorPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showAdjustPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showPosterPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showTextPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showCropFrame();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showMosaicPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showBottomPanel(toolType);
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            showBottomPanel(toolType);
        }
    }

    private void openToolFromPreview(String businessType) {
        openToolPanel(businessType);
    }

    /**
     * Hands the tool's limit condition and billing utm to handleLimitCondition together with the
     * action that opens the generate or config fragment; results arrive in onToolResult.
     */
    private void openToolPanel(String businessType) {
        final ResultCallback<PhotoToolParamsResult> callback = this::onToolResult;
        handleLimitCondition(LimitCondition.obtainTool(businessType), BillingUtm.obtain(this, BILLING_KEY, businessType), () -> openGenerateOrRemove(businessType, callback));
    }

    /**
     * Five types generate straight from currentPath with no config; one type first shows a config
     * fragment, and its listener later swaps in a generate fragment that carries the chosen
     * config.
     */
    private void openGenerateOrRemove(String businessType, ResultCallback<PhotoToolParamsResult> callback) {
        PhotoToolParamsOrigin paramsOrigin;
        if (StringDecoder.decode("", "").equals(businessType) || StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType) || StringDecoder.decode("", "").equals(businessType)
                || StringDecoder.decode("", "").equals(businessType)) {
            //直接生成
            paramsOrigin = new PhotoToolParamsOrigin(businessType, currentPath, null);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tools_container, PhotoResultEditorGenerateFragment.createToolFragment(paramsOrigin, callback))
                    .commitAllowingStateLoss();
        } else if (StringDecoder.decode("", "").equals(businessType)) {
            // The view model is taken with this activity as owner, so any fragment that asks the
            // activity for it gets this instance with the photo path already set.
            new ViewModelProvider(this).get(ToolConfigViewModel.class)
                    .setPhotoPath(currentPath);
            final ToolsConfigActivity.ConfigResultListener configListener = config -> {
                showConfigFragment(businessType, callback, config);
            };
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.tools_container, ConfigRemoveObjectFragment.newInstance(configListener))
                    .commitAllowingStateLoss();
        }
    }

    private void showConfigFragment(String businessType, ResultCallback<PhotoToolParamsResult> callback, ToolConfig config) {
        PhotoToolParamsOrigin paramsOrigin = new PhotoToolParamsOrigin(businessType, currentPath, config);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tools_container, PhotoResultEditorGenerateFragment.createToolFragment(paramsOrigin, callback))
                .commitAllowingStateLoss();
    }

    /**
     * History is recorded before currentPath is overwritten, so undo goes back to the image the
     * tool started from; one result type then opens the pattern page and another shows the HD
     * badge, which ResetEditCallback hides again.
     */
    private void onToolResult(PhotoToolParamsResult result) {
        // 添加履历
        recordHistoryStep();

        currentPath = result.getPhotoPath();
        currentBitmap = BitmapUtils.decodeFileSafely(result.getPhotoPath());
        showBitmap(currentBitmap);

        if (StringDecoder.decode("", "").equalsIgnoreCase(result.getBusinessType())) {
            showBottomPanel(result.getBusinessType());
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(result.getBusinessType())) {
            binding.ivHd.setVisibility(View.VISIBLE);
        }
    }

    // sticker page
    private void showTextEditor() {
        if (binding.stickerPage.getVisibility() != View.VISIBLE) {
            ViewVisibilityUtils.setVisibility(binding.stickerPage, View.VISIBLE);
            binding.stickerView.setVisibility(View.VISIBLE);
            currentTool = StringDecoder.decode("", "");
            updateToolPanelAnimation();
        }
    }

    /**
     * When no text sticker is selected, the input is cleared and shown so the next text typed
     * becomes a new sticker.
     */
    private void showTextPanel() {
        binding.textComposeView.setVisibility(View.VISIBLE);
        if (!binding.textComposeView.hasSelectedText()) {
            clearTextEditor();
        }
        ViewVisibilityUtils.setVisibility(binding.textPage, View.VISIBLE);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    private void clearTextEditor() {
        binding.textComposeView.resetInput();
        binding.textComposeView.showInput();
    }

    @Override
    public void onTextSelectionChanged(int textStart, int textEnd) {

    }

    /**
     * Text typed with nothing selected becomes a new sticker; empty text closes the text page;
     * text typed while a sticker is selected is not handled here.
     */
    @Override
    public void onTextChanged(String content) {
        if (!binding.textComposeView.hasSelectedText() && !TextUtils.isEmpty(content)) {
            applyTextLabel(content);
        } else {
            if (TextUtils.isEmpty(content)) {
                hideTextPanel();
            }
        }
    }

    /**
     * Each new label gets the page defaults again rather than the last edited sticker's style, and
     * the page selections are then synced from the fields those three calls set.
     */
    private void applyTextLabel(String content) {
        binding.textComposeView.addTextSticker(content);

        TextFontInfo fontItem = binding.textPage.getDefaultFontItem();
        ColorItem colorItem = binding.textPage.getDefaultColorItem();
        PatternInfo bgItem = binding.textPage.getDefaultBgItem();
        onFontSelected(fontItem);
        onColorSelected(colorItem);
        onPatternSelected(bgItem);

        binding.textPage.setFontSelectedItem(fontInfo);
        binding.textPage.setColorSelectedItem(textColor);
        binding.textPage.setBgSelectedItem(bgPattern);
    }

    // crop editor
    private void showCropFrame() {
        sourceBitmap = currentBitmap;
        containerHeight = previewView.getHeight();
        containerWidth = previewView.getWidth();
        previewView.setImageBitmap(sourceBitmap);
        updateCropFrame();
        binding.cropContainer.setVisibility(View.VISIBLE);
        ViewVisibilityUtils.setVisibility(binding.cropPage, View.VISIBLE);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    /**
     * Throws away flips and rotations by going back to currentBitmap and rebuilding the frame.
     */
    @Override
    public void onCropCancelled() {
        sourceBitmap = currentBitmap;
        previewView.setImageBitmap(sourceBitmap);
        updateCropFrame();
    }

    // Helper methods
    private void recordEdit(boolean fromFilter) {
        if (fromEffects && fromFilter) {
            return;
        }
        this.fromEffects = fromFilter;
        undoStack.add(currentPath);
        redoStack.clear();
        runOnUiThread(this::updateUndoRedoButtons);
    }

    private void showSelectorPanel() {
        ViewVisibilityUtils.setVisibility(binding.filterPage, View.VISIBLE);
        binding.filterPage.observeSettings();
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    /**
     * Loads currentBitmap into the mosaic view, which is attached only in the load callback, then
     * shows the container and brush page.
     */
    private void showMosaicPanel() {
        mosaicView.loadImage(currentBitmap, true, this::attachMosaicView);
        binding.doodleContainer.setVisibility(View.VISIBLE);
        binding.brushPage.loadGroups();
        ViewVisibilityUtils.setVisibility(binding.brushPage, View.VISIBLE);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    /**
     * Removes earlier children first, because a view that still has a parent cannot be added
     * again.
     */
    private void attachMosaicView() {
        if (binding == null) {
            return;
        }
        binding.doodleContainer.removeAllViews();
        binding.doodleContainer.addView(mosaicView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * If the last commit was not from the effects page and the image has changed since lastPath,
     * the changed image becomes the new base and the cache and page are reset. If the last commit
     * was from effects, currentPath goes back to lastPath so the next style replaces the committed
     * one instead of stacking on it.
     */
    private void showCurrentStyle() {
        ViewVisibilityUtils.setVisibility(binding.effectsPage, View.VISIBLE);
        // 入口若不同，清空之前的添加
        if (!fromEffects) {
            if (!currentPath.equalsIgnoreCase(lastPath)) {
                lastPath = currentPath;
                styleResults.clear();
                binding.effectsPage.reset();
            }
        } else {
            currentPath = lastPath;
            currentBitmap = BitmapUtils.decodeFileSafely(currentPath);
        }
        binding.effectsPage.setProgressBitmapPath(currentPath);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    private void showPosterPanel() {
        ViewVisibilityUtils.setVisibility(binding.posterStylePage, View.VISIBLE);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();
    }

    /**
     * A new filter surface is built on every open, with the aspect ratio of the current bitmap
     * (1200 x 1600 gives 0.75); hideAdjustPanel removes it again.
     */
    private void showAdjustPanel() {
        ViewVisibilityUtils.setVisibility(binding.adjustPage, View.VISIBLE);
        currentTool = StringDecoder.decode("", "");
        updateToolPanelAnimation();

        // 初始化滤镜SURFACE VIEW
        filterSurface = new AdjustFilterSurfaceView(this);
        Bitmap displayMap = currentBitmap;
        float ratio = (displayMap.getWidth() * 1.0F) / displayMap.getHeight();
        filterSurface.setRatio(ratio);
        filterSurface.setImage(displayMap);
        binding.adjustPage.setOriginImage(displayMap);
        binding.composeContainer.addView(filterSurface);
        binding.composeContainer.setVisibility(View.VISIBLE);
    }

    private void showCurrentBitmap() {
        showBitmap(currentBitmap);
    }

    // 应用滤镜效果
    private void applyFilterAsync(FilterInfo filterInfo, int filterLevelInt) {
        ThreadUtils.runOnIoThread(() -> renderFilter(filterLevelInt, filterInfo));
    }

    /**
     * The 0 to 100 level becomes a fraction, so 80 gives 0.8; groups 110 and 109 go through b.e
     * with the FilterInfo's glitch program, and all other groups go through b.b with its common
     * filter info. The result is only shown, so each filter starts again from the unfiltered
     * currentBitmap.
     */
    private void renderFilter(int filterLevelInt, FilterInfo filterInfo) {
        Bitmap source = currentBitmap;
        float level = filterLevelInt / 100.0F;
        Bitmap result;
        if (filterInfo.getGroupId() == 110 || filterInfo.getGroupId() == 109) {
            result = b.e(this, source, filterInfo.getGlitchProgram(level), level);
        } else {
            result = b.b(this, source, filterInfo.getCommonFilterInfo(), level);
        }

        Bitmap finalResult = result;
        runOnUiThread(() -> applyFilteredBitmap(finalResult));
    }

    private void applyFilteredBitmap(Bitmap filteredBitmap) {
        // 使用处理后的位图
        showBitmap(filteredBitmap);
    }

    /**
     * The page is configured for the given type before its groups reload, and photoView scrolling
     * stays off until hideBottomPanel turns it back on.
     */
    private void showBottomPanel(String toolType) {
        binding.patternPage.setToolType(toolType);
        binding.photoView.setScrollEnabled(false);
        binding.patternPage.reloadGroups();
        ViewVisibilityUtils.setVisibility(binding.patternPage, View.VISIBLE);
        currentTool = toolType;
        updateToolPanelAnimation();
    }

    /**
     * Passes the exported path from exportEditedImage to the save screen.
     */
    private void finishWithSave() {
        finish();
        PhotoEditorSaveActivity.start(this, originPath);
    }

    /**
     * Opening moves contentLayout from 0 to minus toolbarHeight in pixels (50 dp is 150 px at
     * density 3) and stores that distance in bottomOffset; closing moves it from minus
     * bottomOffset back to 0. The top bar slides out by its own height the same way, and both
     * animations last 200 ms.
     */
    private void updateToolPanelAnimation() {
        boolean showPanel = !TextUtils.isEmpty(currentTool);

        int visibleOffset = SystemUtils.dpToPx(this, toolbarHeight);
        int startYOffset = showPanel ? 0 : -bottomOffset;
        int endYOffset = showPanel ? -visibleOffset : 0;
        if (showPanel) {
            this.bottomOffset = visibleOffset;
            binding.photoView.setScrollEnabled(false);
            binding.photoView.resetTransform();
            binding.toolsLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.photoView.setScrollEnabled(true);
            binding.toolsLayout.setVisibility(View.VISIBLE);
        }

        // 动画
        binding.contentLayout.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout, StringDecoder.decode("", ""), startYOffset, endYOffset);
        animator.setDuration(200);
        animator.start();

        // 顶部动画
        startYOffset = showPanel ? 0 : -binding.topBar.getHeight();
        endYOffset = showPanel ? -binding.topBar.getHeight() : 0;
        binding.topBar.clearAnimation();
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(binding.topBar, StringDecoder.decode("", ""), startYOffset, endYOffset);
        topAnimator.setDuration(200);
        topAnimator.start();
    }

    // toolbar buttons
    private void onExitClicked(View view) {
        CommonDialogFragment.showImageCloseConfirm(getSupportFragmentManager(), new ResetEditCallback(this));
    }

    /**
     * Moves the current path to redoStack, takes the newest undo path as current and decodes it;
     * fromEffects is cleared so the next effects commit records its own undo entry instead of
     * being merged.
     */
    private void undoEdit(View view) {
        int size = undoStack.size();
        if (size > 0) {
            redoStack.add(currentPath);
            currentPath = undoStack.remove(size - 1);
            currentBitmap = BitmapUtils.decodeFileSafely(currentPath);
            showBitmap(currentBitmap);
            updateUndoRedoButtons();
            fromEffects = false;
        }

        commitActiveTools();
    }

    /**
     * The mirror of undoEdit; fromEffects is left as it is.
     */
    private void redoEdit(View view) {
        int size = redoStack.size();
        if (size > 0) {
            undoStack.add(currentPath);
            currentPath = redoStack.remove(size - 1);
            currentBitmap = BitmapUtils.decodeFileSafely(currentPath);
            showBitmap(currentBitmap);
            updateUndoRedoButtons();
        }

        commitActiveTools();
    }

    /**
     * Only the dialog's tertiary action leaves; other actions keep the editor open.
     */
    private void confirmExit() {
        CommonDialogFragment.showDiscardPhoto(getSupportFragmentManager(), new CommonDialogFragment.ActionListener() {
            @Override
            public void onTertiary() {
                finish();
            }
        });
    }

    /**
     * Changes only what photoView displays; confirm paths detect an uncommitted preview by
     * comparing photoView.getSrcImage() with currentBitmap by reference.
     */
    final void showBitmap(Bitmap bitmap) {
        binding.photoView.setSrcImage(bitmap);
    }

    /**
     * Fits the image into contentLayout while keeping its aspect ratio: a 4000 x 3000 image (ratio
     * 1.33) in a 1080 x 1600 area is limited by width, giving 1080 x 810.
     */
    private void layoutImage() {
        if (null == originBitmap) {
            finish();
            return;
        }
        float ratio = originBitmap.getWidth() * 1.0F / originBitmap.getHeight();
        int containerWidth = binding.contentLayout.getWidth();
        int containerHeight = binding.contentLayout.getHeight();
        if (containerWidth * 1.0F / containerHeight > ratio) {
            viewHeight = containerHeight;
            viewWidth = (int) (containerHeight * 1.0F * ratio);
        } else {
            viewWidth = containerWidth;
            viewHeight = (int) (containerWidth * 1.0F / ratio);
        }
        ViewGroup.LayoutParams params = binding.imageContainer.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        binding.imageContainer.setLayoutParams(params);
        binding.photoView.setViewWidth(viewWidth);
        binding.photoView.setViewHeight(viewHeight);
        binding.posterComposeView.setViewSize(viewWidth, viewHeight);
        binding.photoView.setImageBitmap(currentBitmap);
    }

    // 还原预览缩放
    private void onResetScaleClicked(View view) {
        binding.photoView.resetTransform();
        binding.btnResetScale.setVisibility(View.GONE);
    }

    // others
    private void releaseResources() {
    }

    private void resetPanels() {
    }

    private void prepareTools() {
    }

    /**
     * Maps the page that asks to close to the matching hide method; unknown types are ignored.
     */
    @Override
    public void onPanelChanged(String targetType) {
        if (StringDecoder.decode("", "").equals(targetType)) {
            hideMaskPanel();
        } else if (StringDecoder.decode("", "").equals(targetType)) {
            hideMosaicPanel();
        } else if (StringDecoder.decode("", "").equals(targetType)) {
            hideBottomPanel();
        }
    }

    /**
     * Resetting shows currentBitmap again for two types, which discards any uncommitted preview,
     * and closes the pattern page for a third.
     */
    @Override
    public void onResetRequested(String type) {
        if (StringDecoder.decode("", "").equals(type)) {
            showBitmap(currentBitmap);
        } else if (StringDecoder.decode("", "").equals(type)) {
            showCurrentBitmap();
        } else if (StringDecoder.decode("", "").equals(type)) {
            hideBottomPanel();
        }
    }

    /**
     * Confirm handler for every page. Branches whose photoView image differs by reference from
     * currentBitmap save that image and record history first (the effects branch through
     * recordEdit(true) so it can merge); the crop branch commits only when rotation or scale
     * changed.
     */
    @Override
    public void onEffectSelected(String type) {
        if (StringDecoder.decode("", "").equals(type)) {
            binding.stickerView.clearSelection();
            hideStickerPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            if (currentBitmap != binding.photoView.getSrcImage()) {
                recordHistoryStep();
                currentBitmap = binding.photoView.getSrcImage();
                currentPath = MediaFileUtils.saveBitmapDefault(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
            }
            hideCropPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            if (currentBitmap != binding.photoView.getSrcImage()) {
                recordEdit(true);
                currentBitmap = binding.photoView.getSrcImage();
                currentPath = MediaFileUtils.saveBitmapDefault(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
            }
            hidePreviewPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            hideAdjustPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            binding.textComposeView.clearSelection();
            hideTextPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            if (rotation != 0 || scale != 1) {
                recordHistoryStep();
                currentBitmap = cropAndRotateBitmap();
                currentPath = MediaFileUtils.saveBitmapDefault(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
                showBitmap(currentBitmap);
            }
            hideMaskPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            if (mosaicView != null) {
                // With brush edits the mosaic view is asked to export and the panel stays open for
                // now; without edits the panel closes at once.
                if (mosaicView.hasEdits()) {
                    mosaicView.exportResult(0);
                } else {
                    hideMosaicPanel();
                }
            } else {
                hideMosaicPanel();
            }
        } else if (StringDecoder.decode("", "").equals(type)) {
            hideFilterPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            binding.posterComposeView.setVisibility(View.INVISIBLE);
            hideBottomPanel();
        } else if (StringDecoder.decode("", "").equals(type)) {
            hideBottomPanel();
        }
    }

    /**
     * Resets the mosaic view and clears the brush page so the next session starts empty.
     */
    private void hideMosaicPanel() {
        mosaicView.reset();
        binding.doodleContainer.setVisibility(View.INVISIBLE);
        binding.brushPage.clearAll();
        ViewVisibilityUtils.setVisibility(binding.brushPage, View.GONE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * The container is hidden at once, but the filter surface is removed from it only 100 ms
     * later.
     */
    private void hideAdjustPanel() {
        ViewVisibilityUtils.setVisibility(binding.adjustPage, View.INVISIBLE);
        currentTool = "";
        updateToolPanelAnimation();
        binding.composeContainer.setVisibility(View.GONE);
        ThreadUtils.runOnMainThreadDelayed(() -> binding.composeContainer.removeAllViews(), 100L);
    }

    private void hideBottomPanel() {
        // for control nested scroll view
        binding.photoView.setScrollEnabled(true);
        binding.patternPage.clearAll();
        ViewVisibilityUtils.setVisibility(binding.patternPage, View.GONE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Closes the poster style page.
     */
    private void hideFilterPanel() {
        ViewVisibilityUtils.setVisibility(binding.posterStylePage, View.GONE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Closes the filter page and resets its selection.
     */
    private void hideCropPanel() {
        ViewVisibilityUtils.setVisibility(binding.filterPage, View.INVISIBLE);
        binding.filterPage.reset();
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Closes the crop container and crop page without applying the crop.
     */
    private void hideMaskPanel() {
        binding.cropContainer.setVisibility(View.INVISIBLE);
        ViewVisibilityUtils.setVisibility(binding.cropPage, View.GONE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Acts only when the sticker page is visible, so extra calls do not animate again.
     */
    private void hideStickerPanel() {
        if (binding.stickerPage.getVisibility() == View.VISIBLE) {
            ViewVisibilityUtils.setVisibility(binding.stickerPage, View.INVISIBLE);
            currentTool = "";
            updateToolPanelAnimation();
        }
    }

    private void hideTextPanel() {
        ViewVisibilityUtils.setVisibility(binding.textPage, View.GONE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Closing path used by back and by onActivityResult; it commits the same two photoView
     * previews as onEffectSelected, but closes the crop and mosaic panels without applying their
     * work.
     */
    private void dispatchTool(String toolType) {
        if (StringDecoder.decode("", "").equals(toolType)) {
            hideStickerPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            if (currentBitmap != binding.photoView.getSrcImage()) {
                // 添加履历
                recordHistoryStep();

                currentBitmap = binding.photoView.getSrcImage();

                currentPath = MediaFileUtils.saveBitmapDefault(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();
                showBitmap(currentBitmap);
            }
            hideCropPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            if (currentBitmap != binding.photoView.getSrcImage()) {
                // 添加履历
                recordEdit(true);

                currentBitmap = binding.photoView.getSrcImage();

                currentPath = MediaFileUtils.saveBitmapDefault(currentBitmap, ImageMimeType.JPEG).getAbsolutePath();

            }
            hidePreviewPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideAdjustPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideTextPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideMaskPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideMosaicPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideFilterPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideBottomPanel();
        } else if (StringDecoder.decode("", "").equals(toolType)) {
            hideBottomPanel();
        }
    }

    /**
     * Closes the effects page.
     */
    private void hidePreviewPanel() {
        ViewVisibilityUtils.setVisibility(binding.effectsPage, View.INVISIBLE);
        currentTool = "";
        updateToolPanelAnimation();
    }

    /**
     * Clears selection only; stickers and texts stay as views and are drawn into the image at
     * export time.
     */
    final void commitActiveTools() {
        binding.stickerView.clearSelection();
        binding.textComposeView.clearSelection();
    }

    /**
     * Rebuilds the crop session from sourceBitmap: the page goes back to its first ratio, cropView
     * to ratio 0, the mask to the new bounds, and rotation to 0. With a 3000 px wide source shown
     * in 900 px wide bounds, ratio becomes about 3.33.
     */
    private void updateCropFrame() {
        binding.cropPage.selectFirstRatio();
        // 计算实际图片显示区域（考虑宽高比）
        RectF displayRect = computeContentRect();
        // 更新裁剪视图和遮罩视图的显示区域
        cropView.setCropContentRect(new RectF(displayRect));
        cropView.setFloatRationWH(0);
        cropBounds = computeCropRect(displayRect);
        maskView.setClearRect(cropBounds);
        // 原图与裁剪区域的宽度比例
        ratio = sourceBitmap.getWidth() / (float) cropBounds.width();
        // 更新旋转变换
        updateRotation(0);
    }

    // 获取图片在容器中的显示区域
    private RectF computeContentRect() {
        // 获取容器视图的宽高
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        // 获取位图的宽高
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        // 计算缩放比例
        float scale = bitmapWidth / containerWidth;
        if (bitmapWidth / (float) bitmapHeight < containerWidth / containerHeight) {
            scale = bitmapHeight / containerHeight;
        }
        // 计算缩放后的图片宽高
        float scaledWidth = bitmapWidth / scale;
        float scaledHeight = bitmapHeight / scale;
        // 计算平移量
        float tx = (containerWidth - scaledWidth) / 2;
        float ty = (containerHeight - scaledHeight) / 2;
        LogUtils.logMessage(StringDecoder.decode("", "") + containerWidth + StringDecoder.decode("", "") + containerHeight + StringDecoder.decode("", "") + bitmapWidth + StringDecoder.decode("", "") + bitmapHeight);
        LogUtils.logMessage(StringDecoder.decode("", "") + scale + StringDecoder.decode("", "") + scaledWidth + StringDecoder.decode("", "") + scaledHeight + StringDecoder.decode("", "") + tx + StringDecoder.decode("", "") + ty);

        // 返回内容区域
        return new RectF(tx, ty, tx + scaledWidth, ty + scaledHeight);
    }

    // 按区域宽高比计算在容器中居中的裁剪区域
    private Rect computeCropRect(@NonNull RectF tempRect) {
        float containerWidth = this.containerWidth;
        float containerHeight = this.containerHeight;
        float rectRatio = tempRect.width() / tempRect.height();
        float drawWidth;
        float drawHeight;
        if (rectRatio > containerWidth / containerHeight) {
            // 以宽度为准
            drawHeight = (int) (containerWidth / rectRatio);
            drawWidth = containerWidth;
        } else {
            // 以高度为准
            drawWidth = (int) (rectRatio * containerHeight);
            drawHeight = containerHeight;
        }
        int drawLeft = (int) ((containerWidth - drawWidth) / 2.0F);
        int drawTop = (int) ((containerHeight - drawHeight) / 2.0F);
        int drawRight = (int) (drawLeft + drawWidth);
        int drawBottom = (int) (drawTop + drawHeight);
        LogUtils.logMessage(StringDecoder.decode("", "") + drawLeft + " " + drawTop + " " + drawRight + " " + drawBottom);
        // 返回绘制的区域
        return new Rect(drawLeft, drawTop, drawRight, drawBottom);
    }

    /**
     * width and height are the bounding box of cropBounds turned by the angle, scale is the
     * smallest source scale that covers that box, and the canvas is that box's bounds turned
     * again. At 0 degrees with 1000 x 666 bounds and a 3000 x 2000 source, the canvas is 1000 x
     * 666 and scale is about 0.333.
     */
    private void updateRotation(float angle) {
        this.rotation = angle;
        // Compute new canvas properties based on rotation
        double angleInRadians = angle * Math.PI / 180.0;
        double sin = Math.abs(cropBounds.height() * Math.sin(angleInRadians));
        double cos = Math.abs(cropBounds.width() * Math.cos(angleInRadians));
        double sin2 = Math.abs(cropBounds.width() * Math.sin(angleInRadians));
        double cos2 = Math.abs(cropBounds.height() * Math.cos(angleInRadians));
        double width = cos + sin;
        double height = sin2 + cos2;

        // Calculate canvas dimensions for the rotation angle
        canvasHeight = (int) (Math.abs(height * Math.cos(angleInRadians)) + Math.abs(width * Math.sin(angleInRadians)));
        canvasWidth = (int) (Math.abs(height * Math.sin(angleInRadians)) + Math.abs(width * Math.cos(angleInRadians)));

        // Calculate scale factor
        scale = (float) Math.max(width / (float) sourceBitmap.getWidth(), height / (float) sourceBitmap.getHeight());

        // Update transformations
        if (rotateMatrix == null) {
            rotateMatrix = new Matrix();
        } else {
            rotateMatrix.reset();
        }
        // Set scale
        rotateMatrix.postScale(scale, scale);
        // Rotate image
        rotateMatrix.postRotate(angle, sourceBitmap.getWidth() * scale / 2f, sourceBitmap.getHeight() * scale / 2f);
        // Translate to the center
        rotateMatrix.postTranslate(containerWidth / 2 - sourceBitmap.getWidth() * scale / 2f,
                (containerHeight - sourceBitmap.getHeight() * scale) / 2f);
        // Apply matrix to the image view
        previewView.setImageMatrix(rotateMatrix);
    }

    /**
     * Only RESULT_OK with request code 1006 and a result type is handled. Each known type first
     * applies its chosen item to its page; then, if the open tool differs, that tool is closed and
     * the returned type's page is opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1006:
                if (null != data && data.hasExtra(EXTRA_RESULT_TYPE)) {
                    String businessType = data.getStringExtra(EXTRA_RESULT_TYPE);
                    if (StringDecoder.decode("", "").equals(businessType)) {
                        PhotoStyle style = data.getParcelableExtra(EXTRA_STYLE);
                        onStyleSelected(style);
                    }

                    if (StringDecoder.decode("", "").equals(businessType)) {
                        int resId = data.getIntExtra(EXTRA_STYLE, -1);
                        binding.filterPage.refreshGroup(resId);
                    }

                    if (StringDecoder.decode("", "").equals(businessType)) {
                        int resId = data.getIntExtra(EXTRA_STYLE, -1);
                        binding.stickerPage.selectCategory(resId);
                    }

                    if (StringDecoder.decode("", "").equals(businessType)) {
                        int id = data.getIntExtra(EXTRA_STYLE, -1);
                        binding.patternPage.selectGroupById(id);
                    }

                    // With no tool open currentTool is empty, so dispatchTool does nothing and
                    // only the returned type's page opens.
                    if (null != currentTool && !currentTool.equals(businessType)) {
                        // change business type; the hide empties currentTool, so keep the open tool first
                        String openTool = currentTool;
                        dispatchTool(openTool);
                        if (StringDecoder.decode("", "").equals(openTool)
                                && StringDecoder.decode("", "").equals(businessType)) {
                            dispatchToolType(StringDecoder.decode("", ""));
                        } else {
                            dispatchToolType(businessType);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Back goes the same way as the close button.
     */
    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    /**
     * Pause and resume are forwarded to the mosaic view, which exists from onCreate onward.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mosaicView != null) {
            mosaicView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mosaicView != null) {
            mosaicView.onResume();
        }
    }

    /**
     * Stores originPath, which after an export already names the exported file.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString(EXTRA_IMAGE_PATH, originPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws sourceBitmap at source resolution: the canvas is the view-space canvas times ratio,
     * and the image is scaled by scale times ratio, rotated about its center and centered. The
     * cropView rectangle is then cut out and both sides are trimmed to even numbers.
     */
    private Bitmap cropAndRotateBitmap() {
        if (canvasHeight <= 0 || canvasWidth <= 0) {
            return currentBitmap;
        }
        try {
            //设置平滑，避免边缘锯齿
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(4);

            // 创建一个按比例放大的画布大小的ARGB空Bitmap
            Bitmap bitmap = Bitmap.createBitmap((int) (canvasWidth * ratio), (int) (canvasHeight * ratio), Bitmap.Config.ARGB_8888);

            //创建画布
            Canvas canvas = new Canvas(bitmap);

            // 创建一个Matrix对象来控制图片的变换
            Matrix matrix = new Matrix();

            // 设置缩放比例
            matrix.setScale(scale * ratio, scale * ratio);

            // Rotate the source image around its scaled center
            matrix.postRotate(rotation, scale * ratio * sourceBitmap.getWidth() / 2f, scale * ratio * sourceBitmap.getHeight() / 2f);

            // Translate to center
            matrix.postTranslate((bitmap.getWidth() / 2) - (sourceBitmap.getWidth() * scale * ratio / 2f),
                    (bitmap.getHeight() / 2) - (sourceBitmap.getHeight() * scale * ratio / 2f));

            // 在画布上绘制变换后的图片
            canvas.drawBitmap(sourceBitmap, matrix, paint);

            Rect cropRect = cropView.getCropRect();
            // Offset of the crop rect inside the canvas: half the extra canvas width plus the
            // crop's left offset from cropBounds, times ratio; with a 1000 px canvas, 1000 px
            // bounds, a crop left 100 px in and ratio 3, cropX is 300.
            int cropX = (int) ((((canvasWidth - cropBounds.width()) / 2f) + (cropRect.left - cropBounds.left)) * ratio);
            if (cropX < 0) {
                cropX = 0;
            }
            int cropY = (int) ((((canvasHeight - cropBounds.height()) / 2f) + (cropRect.top - cropBounds.top)) * ratio);
            if (cropY < 0) {
                cropY = 0;
            }
            int cropWidth = (int) (cropRect.width() * ratio);
            int cropHeight = (int) (cropRect.height() * ratio);
            // A crop that would run past the drawn bitmap or has no area returns the uncropped
            // working copy instead.
            if (cropX + cropWidth > bitmap.getWidth() || cropY + cropHeight > bitmap.getHeight() || cropHeight <= 0 || cropWidth <= 0) {
                return sourceBitmap;
            }
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
            LogUtils.logMessage(StringDecoder.decode("", "") + newBitmap.getWidth() + StringDecoder.decode("", "") + newBitmap.getHeight());
            int width = newBitmap.getWidth();
            int height = newBitmap.getHeight();
            // 宽高取偶数
            if (width % 2 != 0 || height % 2 != 0) {
                if (width % 2 != 0) {
                    width--;
                }
                if (height % 2 != 0) {
                    height--;
                }
            }
            return Bitmap.createScaledBitmap(newBitmap, width, height, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while building the bitmap makes this return null.
        return null;
    }

    /**
     * Only replaces the working copy and the preview; the crop frame is not rebuilt because a flip
     * keeps the bitmap's size.
     */
    private void flipImage(boolean horizontal) {
        Bitmap temp = flipBitmap(sourceBitmap, !horizontal ? 1 : 0);
        if (temp != sourceBitmap) {
            sourceBitmap = temp;
            previewView.setImageBitmap(temp);
        }
    }

    /**
     * Rotating the bitmap can change its size, so the crop frame is rebuilt, which also sets
     * rotation back to 0.
     */
    private void rotateImage(float rotateAngle) {
        Bitmap temp = rotateBitmap(sourceBitmap, rotateAngle);
        if (temp != sourceBitmap) {
            previewView.setImageBitmap(temp);
            sourceBitmap = temp;
            updateCropFrame();
        }
    }

    /**
     * Flag 0 uses a matrix that negates x, flag 1 one that negates y; any other flag returns null.
     */
    private Bitmap flipBitmap(Bitmap bmp, int flag) {
        Matrix matrix = null;
        switch (flag) {
            case 0:// 水平翻转
                matrix = new Matrix();
                matrix.setValues(new float[]{-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f});  // 水平翻转
                break;
            case 1:// 垂直翻转
                matrix = new Matrix();
                matrix.setValues(new float[]{1f, 0f, 0f, 0f, -1f, 0f, 0f, 0f, 1f});  // 垂直翻转
                break;
        }
        if (matrix != null) {
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } else {
            return null;
        }
    }

    /**
     * createBitmap grows the output to hold the rotated image, so 90 degrees turns 3000 x 2000
     * into 2000 x 3000.
     */
    private Bitmap rotateBitmap(Bitmap bmp, float rotateAngle) {
        Matrix matrix = new Matrix();
        int bmpHeight = bmp.getHeight();
        int bmpWidth = bmp.getWidth();
        matrix.postRotate(rotateAngle);
        return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    /**
     * Single-method callback that receives a ToolConfig.
     */
    public interface ToolConfigCallback {
        void onConfigReady(ToolConfig config);
    }
}
