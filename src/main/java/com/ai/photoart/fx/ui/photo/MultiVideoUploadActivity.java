/*
 * Lets the user pick one photo for each face in a multi-face video style, while swiping between
 * all styles of the same business type. onCreate reads the style, loads the style list and the
 * saved face photos, builds the pager and then the face slots for the current style. Swiping to
 * another page swaps the style and rebuilds the slots, which clears every pick. Tapping a slot
 * either opens the photo picker or opens the row of recent faces. A pick from that row or from the
 * picker fills photos[selectedIndex]. The parallel arrays faces, photos and faceBindings share
 * slot indexes, and confirm is enabled once any slot is filled.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.FaceCropTransformation;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityMultiVideoUploadBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.VideoPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MultiVideoUploadActivity extends BaseActivity {
    /**
     * Key used both for the launch intent extra and for the saved-instance bundle, so
     * restoreStyleState can read either source.
     */
    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

    /**
     * Passes the style as a parcelable extra, which restoreStyleState reads back when there is no
     * saved state.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, MultiVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    private static final String BILLING_SOURCE = StringDecoder.decode("", "");

    private ActivityMultiVideoUploadBinding binding;
    private VideoPagerAdapter pagerAdapter;

    private PhotoStyle style;
    private ArrayList<PhotoStyle> styleList;

    /**
     * Slot-indexed arrays rebuilt by buildFaceSlots; faces[i], photos[i] and faceBindings[i]
     * always describe the same face slot.
     */
    private FaceBean[] faces;
    private PhotoBean[] photos;

    private ItemFaceUploadBinding[] faceBindings;

    /**
     * Index of the slot whose recent-faces row is open, or -1 when none; every pick handler checks
     * it before writing photos.
     */
    private int selectedIndex = -1;
    /**
     * Up to three saved face photo paths filled by loadFaceImages; facePaths[0] being null means
     * no saved face, which makes a slot tap go straight to the picker.
     */
    private final String[] facePaths = new String[3];

    /**
     * Consumed once in onResume: when set for a VIP user, that resume pauses the selected video
     * instead of playing it and clears the flag.
     */
    private boolean pendingRefresh = false;

    /**
     * Registered as a field initializer, so it exists before any click can launch it; each picked
     * path goes to setPhotoForSelectedSlot.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoPicker =
            registerContractLauncher(PhotoActionContract.forEntry(0, StringDecoder.decode("", "")),
                    this::setPhotoForSelectedSlot);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMultiVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Inset handling is wired first but uses pagerAdapter, which setupViews creates; this
        // works because insets are applied later, when the view is laid out.
        setupInsets();
        restoreStyleState(savedInstanceState);
        setupViews();
        bindClickListeners();
        observeViewModels();

        // Run after setupViews so style already reflects the restored or incoming style.
        buildFaceSlots();

        RewardedInterstitialManager2.getInstance().load();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, style);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Non-VIP users get an ad attempt on every resume. VIP users resume playback unless
        // pendingRefresh asks for a single pause.
        if (!AppSettings.hasVipType(this)) {
            AdHelper.showAdIfReady(this, BILLING_SOURCE);
            pagerAdapter.playSelectedVideo();
        } else {
            if (pendingRefresh) {
                pendingRefresh = false;
                pagerAdapter.pauseSelectedVideo();
            } else {
                pagerAdapter.playSelectedVideo();
            }
        }
    }

    /**
     * 监听窗口边距，适配状态栏和导航栏
     */
    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * 处理状态/导航栏布局
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Margins are recomputed on every inset dispatch, so the title clears the status bar and
        // the ad container clears the navigation bar.
        int topInset = insets.getSystemWindowInsetTop();
        int bottomInset = insets.getSystemWindowInsetBottom();

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        lp.topMargin = topInset;
        binding.lyTitle.setLayoutParams(lp);

        lp = (ConstraintLayout.LayoutParams) binding.adContainer.getLayoutParams();
        lp.bottomMargin = bottomInset;
        binding.adContainer.setLayoutParams(lp);

        int screenWidth = SystemUtils.getScreenWidth(this);
        // Adds both insets back to the reported screen height, so the padding math below works on
        // the full window height.
        int screenHeight = SystemUtils.getScreenHeight(this) + topInset + bottomInset;
        int contentMinHorPadding = SystemUtils.dpToPx(this, 16.0f);
        int contentMinTopPadding = SystemUtils.dpToPx(this, 62.0f) + topInset;
        int contentMinBottomPadding = SystemUtils.dpToPx(this, 94.0f) + 0 + bottomInset;
        int contentHorPadding = contentMinHorPadding;
        int contentTopPadding = contentMinTopPadding;
        int contentBottomPadding = contentMinBottomPadding;

        // 视频内容按 9:16 比例
        float cVideoWidth = 9f;
        float cVideoHeight = 16f;
        float contentRatio = cVideoWidth / cVideoHeight;
        // 实际内容区的宽高和比例
        float contentWidth = screenWidth - contentHorPadding * 2;
        float contentHeight = screenHeight - contentTopPadding - contentBottomPadding;
        // Height a 9:16 video would need at the full available width; e.g. a 984px width gives 984
        // / 0.5625 ≈ 1749px.
        float heightForWidth = contentWidth / contentRatio;

        // Only extra height is spread out. For example, contentHeight 1932 against 1749 adds 91px
        // to the top and bottom padding, centring the video. When the area is too short, the
        // minimum paddings are kept.
        if (contentHeight > heightForWidth) {
            // 需要调整，设置内部居中
            int extraSpace = (int) ((contentHeight - heightForWidth) / 2f);
            contentTopPadding = contentMinTopPadding + extraSpace;
            contentBottomPadding = contentMinBottomPadding + extraSpace;
        }

        // The pager pages and the fakeVideo view get the same margins, so the two overlap exactly.
        pagerAdapter.setMargins(contentHorPadding, contentTopPadding, contentHorPadding, contentBottomPadding);

        ViewGroup.MarginLayoutParams pagerLp = (ViewGroup.MarginLayoutParams) binding.fakeVideo.getLayoutParams();
        pagerLp.leftMargin = contentHorPadding;
        pagerLp.topMargin = contentTopPadding;
        pagerLp.rightMargin = contentHorPadding;
        pagerLp.bottomMargin = contentBottomPadding;
        binding.fakeVideo.setLayoutParams(pagerLp);

        return insets;
    }

    private void restoreStyleState(Bundle savedInstanceState) {
        // A fresh launch reads the intent; a recreation reads the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                style = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            style = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }

        if (style != null) {
            styleList = PhotoStyleManager.getInstance().getPhotoStyles(style.getBusinessType());
        }
        // After this, styleList is never null, so setupViews and the page callback can index it
        // without checks.
        if (styleList == null) {
            styleList = new ArrayList<>();
        }

        // Runs while faceBindings is still null, so only the facePaths copy and the face
        // thumbnails are set here.
        loadFaceImages(AppSettings.getFacialPhotoPaths(this));
        // For a single-face style with a saved face, seeds photos with that face at the style's
        // only position.
        if (style != null
                && style.getFaceList() != null
                && style.getFaceList().size() == 1
                && facePaths[0] != null) {
            photos = new PhotoBean[1];
            photos[0] = new PhotoBean(facePaths[0], style.getFaceList().get(0).getPos(), style.getFaceList().get(0).getGenderStr());
        }
    }

    private void observeViewModels() {
        AppSettings.getInstance().liveData.getVipTypeLive().observe(this, this::onRemainingCountChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData().observe(this, this::onUserInfoChanged);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().observe(this, this::loadFaceImages);
    }

    private void setupViews() {
        if (style != null) {
            binding.titleView.setText(PhotoToolHelper.getToolTitle(this, style.getBusinessType()));
            binding.confirmButton.setLimitCondition(LimitCondition.obtainStyle(style));
        }

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.creditsView.setOnClickListener(this::openBilling);

        // The swipe guide stays visible until onDismissTip sets the flag that isAdShown reads.
        binding.lySwipeGuide.setVisibility(AppSettings.isAdShown(this) ? View.GONE : View.VISIBLE);
        binding.btnGotIt.setOnClickListener(this::onDismissTip);

        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);

        pagerAdapter = new VideoPagerAdapter();
        pagerAdapter.setItemsNoDiff(styleList);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one neighbouring page on each side alive, so adjacent previews are ready while
        // swiping.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int realPosition;
                float offset;
                // Past the halfway point, the next page counts as current. For position 2, offset
                // 0.7 gives realPosition 3 and offset 0.3. Offset 0.3 gives realPosition 2 and
                // offset -0.3. Both give alpha 1 - 0.6 = 0.4, and the slots vanish at exactly half
                // way.
                if (positionOffset > 0.5f) {
                    realPosition = position + 1;
                    offset = realPosition - (position + positionOffset);
                } else {
                    realPosition = position;
                    offset = realPosition - (position + positionOffset);
                }

                binding.facesScrollView.setAlpha(1f - Math.abs(offset) * 2);

                // positionOffsetPixels / positionOffset is the page width in pixels, so the slots
                // slide by the same fraction as the page. At rest both values are 0, and the float
                // division gives NaN, which is reset to 0.
                float translationY = positionOffsetPixels / positionOffset * offset;
                if (Float.isNaN(translationY)) {
                    translationY = 0f;
                }
                binding.facesScrollView.setTranslationY(translationY);

                // A style change happens only when the dominant page changes. buildFaceSlots then
                // rebuilds the slots and drops all picks made on the old page.
                if (realPosition != lastPosition) {
                    lastPosition = realPosition;
                    style = styleList.get(lastPosition);
                    pagerAdapter.setSelectedPage(lastPosition);
                    binding.confirmButton.setLimitCondition(LimitCondition.obtainStyle(style));
                    buildFaceSlots();
                }

                // Runs on every scroll callback, so any open recent-faces row closes as soon as
                // the pager moves.
                clearSelection();
            }
        });
        // Opens the pager on the page of the incoming style, without animation.
        binding.viewPager.setCurrentItem(styleList.indexOf(style), false);
    }

    /**
     * 加载用户人脸图片
     */
    private void loadFaceImages(ArrayList<String> facePaths) {
        // The parameter shadows the facePaths field. Inside the loop, binding is the slot's item
        // binding, not the activity binding. When any face is saved, each slot's placeholder
        // switches from the add icon to the face icon.
        if (!facePaths.isEmpty() && faceBindings != null) {
            for (ItemFaceUploadBinding binding : faceBindings) {
                if (binding == null) {
                    continue;
                }
                binding.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
            }
        }
        // Thumbnail n is shown only when at least n+1 paths exist, and the matching facePaths
        // entry is copied before loading. Entries past the list's size keep their earlier values.
        int pathSize = facePaths.size();
        binding.ivFace0.setVisibility(pathSize >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(pathSize >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(pathSize >= 3 ? View.VISIBLE : View.GONE);
        if (pathSize >= 1) {
            this.facePaths[0] = facePaths.get(0);
            Glide.with(this).load(this.facePaths[0]).into(binding.ivFace0);
        }
        if (pathSize >= 2) {
            this.facePaths[1] = facePaths.get(1);
            Glide.with(this).load(this.facePaths[1]).into(binding.ivFace1);
        }
        if (pathSize >= 3) {
            this.facePaths[2] = facePaths.get(2);
            Glide.with(this).load(this.facePaths[2]).into(binding.ivFace2);
        }
    }

    private void bindClickListeners() {
        binding.addPhotoButton.setOnClickListener(this::onAddFaceClicked);
        binding.btnFaceNone.setOnClickListener(this::clearSelectedSlot);

        binding.ivFace0.setOnClickListener(this::useFirstSamplePhoto);
        binding.ivFace1.setOnClickListener(this::useSecondSamplePhoto);
        binding.ivFace2.setOnClickListener(this::useThirdSamplePhoto);
    }

    private void clearSelection() {
        // Bounds-checked, because a page change can shrink faceBindings below the old index. The
        // stroke goes back to white if the slot is filled, dark if empty.
        if (selectedIndex >= 0 && selectedIndex < faceBindings.length) {
            faceBindings[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = -1;
        // INVISIBLE keeps the row's space in the layout. Confirm reappears after 200 ms, and only
        // if no new selection has reopened the row by then.
        binding.lyRecentFaces.setVisibility(View.INVISIBLE);
        ThreadUtils.runOnMainThreadDelayed(this::restoreActionVisibility, 200L);
    }

    private void restoreActionVisibility() {
        // Checks binding because the delayed call can arrive after the screen is gone.
        if (binding != null && binding.lyRecentFaces.getVisibility() == View.INVISIBLE) {
            binding.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditsView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditsView.setCredit(0);
        }
    }

    private void onRemainingCountChanged(Integer remaining) {
        // The credits view is hidden only when the observed value is 0. The adapter is refreshed
        // so its pages can redraw for the new value.
        binding.creditsView.setVisibility(remaining != 0 ? View.VISIBLE : View.GONE);
        binding.confirmButton.setVipType(remaining);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 根据PhotoStyle中的人脸列表来生成对应的人脸框控件集合
     */
    private void buildFaceSlots() {
        if (style == null) {
            return;
        }

        List<FaceBean> faceList = style.getFaceList();
        if (faceList == null || faceList.isEmpty()) {
            return;
        }

        int faceSize = faceList.size();
        // Sorts the style's own face list in place by pos, so slot order is left to right by pos
        // in every array.
        this.faces = new FaceBean[faceSize];

        faceList.sort(MultiVideoUploadActivity::compareFacePos);
        for (int i = 0; i < faceSize; ++i) {
            FaceBean faceBean  = faceList.get(i);
            faces[i] = faceBean;
        }
        // A fresh photos array clears all picks, and updateConfirmButton then disables confirm.
        this.photos = new PhotoBean[faceSize];
        updateConfirmButton();

        // Every old slot view is removed. The first min(new, old) item bindings are reused, and
        // only missing ones are inflated. For example, going from 3 to 2 faces reuses slots 0 and
        // 1.
        ItemFaceUploadBinding[] oldFaceBindings = this.faceBindings;
        this.faceBindings = new ItemFaceUploadBinding[faceSize];
        if (oldFaceBindings != null) {
            for (ItemFaceUploadBinding oldBinding : oldFaceBindings) {
                if (oldBinding == null) continue;
                binding.facesContainer.removeView((oldBinding.getRoot()));
            }
            for (int i = 0, len = Math.min(faceSize, oldFaceBindings.length); i < len; ++i) {
                faceBindings[i] = oldFaceBindings[i];
            }
        }

        for (int i = 0; i < faces.length; ++i) {
            FaceBean faceBean = faces[i];

            if (faceBindings[i] == null) {
                faceBindings[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
            }

            // A 12dp gap between slots, split as 6dp on each side.
            int margin = SystemUtils.dpToPx(this, 12.0f);
            faceBindings[i].getRoot().setPadding(margin / 2, 0, margin / 2, 0);
            binding.facesContainer.addView(faceBindings[i].getRoot());

            // With a preview video, frame 0 of the proxied video is used. Otherwise the preview
            // picture is used. Both are cropped to this face's bounds at the style's size, so the
            // slot shows the face being replaced.
            if (!TextUtils.isEmpty(style.getPreviewVideo())) {
                String url = App.getProxyCache().getProxyUrl(style.getPreviewVideo());
                Glide.with(this)
                        .load(url)
                        .placeholder(R.color.color_black_800)
                        .frame(0L)
                        .transform(new FaceCropTransformation(faceBean.getBounds()))
                        .override(style.getWidth(), style.getHeight())
                        .into(faceBindings[i].ivPreview);
            } else {
                String url = style.getPreviewPic();
                Glide.with(this)
                        .load(url)
                        .placeholder(R.color.color_black_800)
                        .transform(new FaceCropTransformation(faceBean.getBounds()))
                        .override(style.getWidth(), style.getHeight())
                        .into(faceBindings[i].ivPreview);
            }
            // With no saved face yet, the add icon shows that tapping opens the picker directly.
            if (facePaths[0] == null) {
                faceBindings[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            faceBindings[i].ivStroke.setStrokeColorResource(photos[i] == null ? R.color.color_black_700 : R.color.white);
            // The tag carries the slot index that onFaceSlotClicked reads back.
            faceBindings[i].getRoot().setTag(i);
            faceBindings[i].getRoot().setOnClickListener(this::onFaceSlotClicked);

            if (photos[i] != null) {
                Glide.with(this).load(photos[i].getPhotoPath()).into(faceBindings[i].ivOrigin);
            } else {
                faceBindings[i].ivOrigin.setImageDrawable(null);
            }
        }
    }

    /**
     * Sorts ascending by pos, with null faces first as -1. For example, pos 2 against pos 0
     * returns 2, so pos 0 comes first.
     */
    private static int compareFacePos(FaceBean a, FaceBean b) {
        int posA = a == null ? -1 : a.getPos();
        int posB = b == null ? -1 : b.getPos();
        return posA - posB;
    }

    /**
     * 选中某个人脸框并外显操作框
     */
    private void selectSlot(int index) {
        // Restores the previous slot's stroke before highlighting the new slot in yellow.
        if (selectedIndex >= 0 && selectedIndex < faceBindings.length) {
            faceBindings[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.white);
        }
        selectedIndex = index;
        faceBindings[selectedIndex].ivStroke.setStrokeColorResource(R.color.color_yellow);

        binding.lyRecentFaces.setVisibility(View.VISIBLE);
        // Confirm is hidden while the row is open and shown again through clearSelection.
        binding.confirmButton.setVisibility(View.INVISIBLE);
        int circleSize = getResources().getDimensionPixelSize(R.dimen.face_circle_size54dp);
        int margin = SystemUtils.dpToPx(this, 12.0f);
        // With up to two slots, the indicator moves by slot. For a 162px circle and a 36px margin,
        // that is 270 + 36 = 306px per index. With three or more slots, it stays at a fixed
        // circle/2 + margin/2, e.g. 99px, whichever slot is chosen.
        if (faceBindings.length <= 2) {
            int translateX = (circleSize * 5 / 3 + margin) * index;
            binding.slotIndicator.setTranslationX(translateX);
        } else {
            int translateX = circleSize / 2 + margin / 2;
            binding.slotIndicator.setTranslationX(translateX);
        }
    }

    private void onConfirmClicked(View view) {
        if (style == null) {
            return;
        }

        // Gathers only the filled slots, in the pos order set by buildFaceSlots.
        ArrayList<PhotoBean> result = new ArrayList<>();
        for (int i = 0; i < faces.length; ++i) {
            PhotoBean photoBean = photos[i];
            if (photoBean != null) {
                result.add(photoBean);
            }
        }
    }

    private void onDismissTip(View view) {
        binding.lySwipeGuide.setVisibility(View.GONE);
        // Sets the flag checked at setup, so the guide stays hidden on later launches.
        AppSettings.markAdShown(this);
    }

    /**
     * Usable only while a slot is selected, and that selection can only be made when a saved face
     * exists. The pick keeps the slot's face pos and gender, then closes the row.
     */
    private void useFirstSamplePhoto(View v) {
        if (selectedIndex == -1) {
            return;
        }
        // Thumbnail 0 is visible only when facePaths[0] has been set by loadFaceImages.
        photos[selectedIndex] = new PhotoBean(facePaths[0], faces[selectedIndex].getPos(), faces[selectedIndex].getGenderStr());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceBindings[selectedIndex].ivOrigin);
        updateConfirmButton();
        clearSelection();
    }

    private void useSecondSamplePhoto(View v) {
        if (selectedIndex == -1) {
            return;
        }
        // Thumbnail 1 is visible only when at least two paths were loaded.
        photos[selectedIndex] = new PhotoBean(facePaths[1], faces[selectedIndex].getPos(), faces[selectedIndex].getGenderStr());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceBindings[selectedIndex].ivOrigin);
        updateConfirmButton();
        clearSelection();
    }

    private void useThirdSamplePhoto(View v) {
        if (selectedIndex == -1) {
            return;
        }
        // Thumbnail 2 is visible only when three paths were loaded.
        photos[selectedIndex] = new PhotoBean(facePaths[2], faces[selectedIndex].getPos(), faces[selectedIndex].getGenderStr());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceBindings[selectedIndex].ivOrigin);
        updateConfirmButton();
        clearSelection();
    }

    private void setPhotoForSelectedSlot(String path) {
        // If the selection was cleared before the picker returned (for example by a page scroll),
        // or the slots were never built, the picked path is discarded.
        if (selectedIndex == -1 || photos == null || faces == null || faceBindings == null) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(path, faces[selectedIndex].getPos(), faces[selectedIndex].getGenderStr());
        Glide.with(this).load(photos[selectedIndex].getPhotoPath()).into(faceBindings[selectedIndex].ivOrigin);
        updateConfirmButton();
        clearSelection();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openBilling(View v) {
        // The current style goes into the billing source data along with BILLING_SOURCE.
        BillingManager.launchCreditsBilling(this,
                BillingUtm.obtain(this, BILLING_SOURCE, style));
    }

    private void clearSelectedSlot(View v) {
        if (selectedIndex == -1) {
            return;
        }

        // Empties only the selected slot; confirm stays enabled if any other slot is still filled.
        photos[selectedIndex] = null;
        faceBindings[selectedIndex].ivOrigin.setImageDrawable(null);
        updateConfirmButton();
        clearSelection();
    }

    private void onFaceSlotClicked(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }

        // With no saved face, the tapped slot becomes the target and the picker opens at once. Its
        // result arrives in setPhotoForSelectedSlot. When no business is found, entry 0 is used.
        int index = (int) v.getTag();
        if (facePaths[0] == null) {
            if (style == null) {
                return;
            }

            selectedIndex = index;
            PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(style.getBusinessType());
            int entry = business != null ? business.getEntryType() : 0;
            photoPicker.getContract().setAction(PhotoAction.entry(entry));
            photoPicker.getContract().setBusinessType(style.getBusinessType());
            photoPicker.launch(null);
        } else {
            // Tapping the selected slot again closes the row; tapping another slot moves the
            // selection.
            if (selectedIndex == index) {
                clearSelection();
            } else {
                selectSlot(index);
            }
        }
    }

    /**
     * The picker opens without changing selectedIndex, so the result fills whichever slot is
     * selected when it returns.
     */
    private void onAddFaceClicked(View v) {
        if (style == null) {
            return;
        }

        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(style.getBusinessType());
        int entry = business != null ? business.getEntryType() : 0;
        photoPicker.getContract().setAction(PhotoAction.entry(entry));
        photoPicker.getContract().setBusinessType(style.getBusinessType());
        photoPicker.launch(null);
    }

    private void updateConfirmButton() {
        boolean enable = false;
        // Requires photos to exist, so it is called only after buildFaceSlots or a pick has set
        // the array.
        for (PhotoBean photoBean : photos) {
            if (photoBean != null) {
                enable = true;
                break;
            }
        }
        binding.confirmButton.setEnabled(enable);
    }
}
