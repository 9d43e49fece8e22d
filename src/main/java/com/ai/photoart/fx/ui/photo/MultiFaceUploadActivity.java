/*
 * Lets the user assign a photo to each face position of a chosen style and then hands the filled
 * positions to the generate screen. onCreate restores the style, builds a pager of styles of the
 * same business type, and buildFaceSlots creates one item view per face, sorted by position.
 * Tapping a slot either opens the photo picker at once, when no recent face is saved, or selects
 * it and shows a row of up to three recent faces. Choosing a recent face, a picker result or
 * "none" writes photoBeans[selectedIndex] and then clears the selection. faceBeans, photoBeans and
 * faceItemBindings are parallel arrays indexed by slot, and selectedIndex is shared by every
 * handler.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.FaceCropTransformation;
import com.ai.photoart.fx.common.utils.AdHelper;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityMultiFaceUploadBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload face photos by style's face list positions
 */
public class MultiFaceUploadActivity extends BaseActivity {

    private static final String sourceTag = StringDecoder.decode("", "");

    public static final String EXTRA_PHOTO_STYLE = StringDecoder.decode("", "");

    /**
     * Orders faces by position, with a null face counted as position -1. For example, null against
     * position 2 gives -1 - 2 = -3, so the null face sorts first.
     */
    private static int compareByPos(FaceBean f1, FaceBean f2) {
        int pos1 = f1 == null ? -1 : f1.getPos();
        int pos2 = f2 == null ? -1 : f2.getPos();
        return pos1 - pos2;
    }

    private PhotoStyle photoStyle;
    private ArrayList<PhotoStyle> styleList;
    private ActivityMultiFaceUploadBinding binding;
    private GalleryPagerAdapter pagerAdapter;

    /**
     * Slot views, index-aligned with faceBeans and photoBeans. selectedIndex is -1 while no slot
     * is selected, and every handler that assigns a photo returns early in that state.
     */
    private ItemFaceUploadBinding[] faceItemBindings;
    private int selectedIndex = -1;

    /**
     * Up to three recent face paths, with index 0 to 2 backing ivFace0 to ivFace2. A null
     * facePaths[0] means no recent face exists, which makes slot taps open the picker directly.
     */
    private final String[] facePaths = new String[3];
    private PhotoBean[] photoBeans;
    private FaceBean[] faceBeans;

    /**
     * Registered when the field is initialised. The picked photo's string is delivered to
     * onFacePicked, which fills whatever slot is selected at that moment.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher =
            registerContractLauncher(PhotoActionContract.forEntry(0,
                    StringDecoder.decode("", "")), this::onFacePicked);

    /**
     * A null user, such as after sign-out, shows zero credits instead of keeping the old number.
     */
    private void updateCredits(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.setCredit(0);
        }
    }

    /**
     * Runs 200 ms after clearSlotSelection. The continue button comes back only if the
     * recent-faces row is still hidden, so a slot selected again within the delay keeps the button
     * hidden.
     */
    private void showSelectionHint() {
        if (binding == null) {
            return;
        }
        if (binding.lyRecentFaces.getVisibility() == View.INVISIBLE) {
            binding.btnContinue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the second recent face into the selected slot, copying that slot's face position and
     * gender, then re-enables continue as needed and deselects.
     */
    private void applySecondFacePath(View v) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[1],
                faceBeans[selectedIndex].getPos(), faceBeans[selectedIndex].getGenderStr());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceItemBindings[selectedIndex].ivOrigin);

        updateConfirmEnabled();
        clearSlotSelection();
    }

    private void applyThirdFacePath(View v) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[2],
                faceBeans[selectedIndex].getPos(), faceBeans[selectedIndex].getGenderStr());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceItemBindings[selectedIndex].ivOrigin);

        updateConfirmEnabled();
        clearSlotSelection();
    }

    /**
     * Opens the picker for the slot that is still selected. The entry type comes from the style's
     * business, or 0 when no business is found.
     */
    private void launchPhotoAction(View v) {
        if (photoStyle == null) {
            return;
        }
        PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(photoStyle.getBusinessType());
        int entryType = business != null ? business.getEntryType() : 0;
        photoActionLauncher.getContract().setAction(PhotoAction.entry(entryType));
        photoActionLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        photoActionLauncher.launch(null);
    }

    /**
     * Empties the selected slot. If it was the only filled slot, updateConfirmEnabled disables
     * continue.
     */
    private void clearSelectedFace(View v) {
        if (selectedIndex == -1) {
            return;
        }

        photoBeans[selectedIndex] = null;
        faceItemBindings[selectedIndex].ivOrigin.setImageDrawable(null);

        updateConfirmEnabled();
        clearSlotSelection();
    }

    /**
     * Same as the other recent-face handlers, using the first saved path.
     */
    private void applyFirstFacePath(View v) {
        if (selectedIndex == -1) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(facePaths[0],
                faceBeans[selectedIndex].getPos(), faceBeans[selectedIndex].getGenderStr());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceItemBindings[selectedIndex].ivOrigin);
        updateConfirmEnabled();
        clearSlotSelection();
    }

    /**
     * Passes touches on the outer layout to the pager, so swipes outside the pager's own bounds
     * still change pages. Returning true consumes the event.
     */
    private boolean forwardTouchToPager(View v, MotionEvent event) {
        binding.viewpager.dispatchTouchEvent(event);
        return true;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openBilling(View v) {
        BillingManager.launchCreditsBilling(this, BillingUtm.obtain(this, sourceTag, photoStyle));
    }

    /**
     * Collects only the filled slots, in position order, so the list can be shorter than the face
     * count. Continue is enabled only when at least one slot is filled, so the list is not empty
     * when this runs from the button.
     */
    private void goToGenerate(View v) {
        if (photoStyle == null) {
            return;
        }
        ArrayList<PhotoBean> photoList = new ArrayList<>();
        for (int i = 0; i < faceBeans.length; i++) {
            PhotoBean photoBean = photoBeans[i];
            if (photoBean != null) {
                photoList.add(photoBean);
            }
        }
        PhotoGenerateListActivity.startWithParams(this, new PhotoStyleParamsOrigin(photoStyle, photoList));
    }

    /**
     * The order matters here: restoreStyle sets photoStyle and styleList, which setupToolbar and
     * setupViewPager read, and setupViewPager creates pagerAdapter, which onCreditsChanged uses.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultiFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreStyle(savedInstanceState, getIntent());
        setupToolbar();
        setupViewPager();

        bindClickListeners();
        bindObservers();
        buildFaceSlots();

        RewardedInterstitialManager2.getInstance().load();
    }

    /**
     * selectedIndex is not saved with the instance state. A result that arrives after the activity
     * is recreated finds -1 and is ignored.
     */
    private void onFacePicked(String uri) {
        if (selectedIndex == -1 || photoBeans == null
                || faceBeans == null
                || faceItemBindings == null) {
            return;
        }
        photoBeans[selectedIndex] = new PhotoBean(uri,
                faceBeans[selectedIndex].getPos(), faceBeans[selectedIndex].getGenderStr());
        Glide.with(this)
                .load(photoBeans[selectedIndex].getPhotoPath())
                .into(faceItemBindings[selectedIndex].ivOrigin);
        updateConfirmEnabled();
        clearSlotSelection();
    }

    /**
     * The tag is the slot index set by buildFaceSlots. Tapping the slot that is already selected
     * deselects it.
     */
    private void onFaceSlotClicked(View v) {
        if (!(v.getTag() instanceof Integer)) {
            return;
        }
        int index = (int) v.getTag();
        // No recent face yet: pick a photo directly
        if (facePaths[0] == null) {
            if (photoStyle == null) {
                return;
            }
            // Selects the slot before launching the picker so that onFacePicked knows which slot
            // to fill.
            selectedIndex = index;
            PhotoStyleBusiness business = PhotoStyleManager.getInstance().findBusiness(photoStyle.getBusinessType());
            int entryType = business != null ? business.getEntryType() : 0;
            photoActionLauncher.getContract().setAction(PhotoAction.entry(entryType));
            photoActionLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
            photoActionLauncher.launch(null);
            return;
        }

        if (selectedIndex == index) {
            clearSlotSelection();
        } else {
            selectFaceSlot(index);
        }
    }

    /**
     * Saved state takes priority over the intent. After this method, styleList is never null, so
     * the pager code can index it.
     */
    private void restoreStyle(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }

        if (photoStyle != null) {
            styleList = PhotoStyleManager.getInstance().getPhotoStyles(
                    photoStyle.getBusinessType());
        }
        if (styleList == null) {
            styleList = new ArrayList<>();
        }

        // faceItemBindings is still null at this point, so loadFacePaths only fills facePaths and
        // the recent-faces row.
        ArrayList<String> facePathList = AppSettings.getFacialPhotoPaths(this);
        loadFacePaths(facePathList);

        // For a single-face style with a saved recent face, prepares a one-element photoBeans
        // holding that face.
        if (photoStyle != null
                && photoStyle.getFaceList() != null
                && photoStyle.getFaceList().size() == 1
                && facePaths[0] != null) {
            photoBeans = new PhotoBean[1];
            photoBeans[0] = new PhotoBean(facePaths[0], photoStyle.getFaceList()
                    .get(0).getPos(), photoStyle.getFaceList().get(0).getGenderStr());
        }
    }

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, MultiFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Gives the previously selected slot its resting stroke (white if filled, dark if empty),
     * marks the new slot in yellow, and swaps the continue button for the recent-faces row.
     */
    private void selectFaceSlot(int index) {
        if (selectedIndex >= 0 && selectedIndex < faceItemBindings.length) {
            faceItemBindings[selectedIndex].ivStroke.setStrokeColorResource(
                    photoBeans[selectedIndex] == null
                            ? R.color.color_black_700
                            : R.color.white
            );
        }
        selectedIndex = index;
        faceItemBindings[index].ivStroke.setStrokeColorResource(
                R.color.color_yellow
        );
        binding.lyRecentFaces.setVisibility(View.VISIBLE);
        binding.btnContinue.setVisibility(View.INVISIBLE);
    }

    /**
     * Body category 1 takes priority over category 1 when choosing the hint text. The continue
     * button also gets the style's limit condition.
     */
    private void updateInstructionText(PhotoStyle photoStyle) {
        if (binding == null || isDestroyed() || isFinishing() || photoStyle == null) {
            return;
        }

        if (photoStyle.getBodyCategory() == 1) {
            binding.tvSelectFace.setText(R.string.half_body_photo_is_better);
        } else if (PhotoToolHelper.containsCategory(1, photoStyle.getCategoryId())) {
            binding.tvSelectFace.setText(
                    R.string.select_face_to_swap);
        } else {
            binding.tvSelectFace.setText(
                    R.string.select_your_face);
        }

        binding.btnContinue.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
    }

    /**
     * Rebuilds all slots for the current style and discards any earlier picks, because photoBeans
     * is replaced. The style's own face list is sorted in place.
     */
    private void buildFaceSlots() {
        if (photoStyle == null) {
            return;
        }
        List<FaceBean> faceList = photoStyle.getFaceList();
        if (faceList == null || faceList.isEmpty()) {
            return;
        }
        final int faceCount = faceList.size();

        faceBeans = new FaceBean[faceCount];
        faceList.sort(MultiFaceUploadActivity::compareByPos);
        for (int i = 0; i < faceCount; i++) {
            faceBeans[i] = faceList.get(i);
        }
        photoBeans = new PhotoBean[faceCount];
        updateConfirmEnabled();

        // Detaches every old item view but keeps the first min(new, old) bindings for reuse, so
        // only extra slots are inflated below.
        ItemFaceUploadBinding[] oldBindings = faceItemBindings;
        faceItemBindings = new ItemFaceUploadBinding[faceCount];
        // Remove old views and reuse their bindings
        if (oldBindings != null) {
            for (ItemFaceUploadBinding itemBinding : oldBindings) {
                if (itemBinding != null) {
                    binding.facesContainer.removeView(itemBinding.getRoot());
                }
            }
            for (int i = 0; i < Math.min(faceCount, oldBindings.length); i++) {
                faceItemBindings[i] = oldBindings[i];
            }
        }

        // Items are 5/3 as wide as they are tall. For example, a height of 162 px gives a width of
        // 270 px.
        final int itemHeight = getResources().getDimensionPixelSize(R.dimen.face_circle_size54dp);
        final int itemWidth = itemHeight * 5 / 3;
        final int gap = SystemUtils.dpToPx(this, 32.0F);
        final int parentWidth = SystemUtils.getScreenWidth(this);
        int finalGap = gap;
        // Runs only when the items and 32dp gaps overflow the screen. minGap and maxGap are
        // fractions of one item-plus-16dp stride, bounding how much of the last visible item
        // shows.
        if ((itemWidth + gap) * faceCount + gap > parentWidth) {
            // Choose a gap so that the last visible item is cut in part, hinting that the row scrolls
            final int m = SystemUtils.dpToPx(this, 16.0F);
            final float minGap = (m + itemWidth / 3f) / (m + itemWidth);
            final float maxGap = (m + itemWidth / 3f * 2f) / (m + itemWidth);
            // Example: with a screen of 1080, an item width of 270 and m = 48, the stride is 318,
            // minGap ≈ 0.434, maxGap ≈ 0.717 and itemCount ≈ 3.396. The fraction 0.396 is below
            // minGap, so targetCount = 3.434.
            final float itemCount = 1f * parentWidth / (m + itemWidth);

            final int intPart = (int) itemCount;
            final float deciPart = itemCount - intPart;
            float targetCount;
            if (deciPart < minGap) {
                targetCount = intPart + minGap;
            } else if (deciPart > maxGap) {
                targetCount = intPart + maxGap;
            } else {
                targetCount = itemCount;
            }
            // Continuing the example, 1080 / 3.434 - 270 ≈ 44.5, which truncates to a gap of 44
            // px.
            finalGap = (int) (parentWidth / targetCount - itemWidth);
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.facesContainer.getLayoutParams();
        // The container is never narrower than the screen. When it is wider, the row can scroll.
        lp.width = Math.max(faceCount * (itemWidth + finalGap) + finalGap, parentWidth);
        binding.facesContainer.setLayoutParams(lp);

        // These IDs feed the flow helper, which lays the slots out in order with finalGap between
        // them. For that reason, each new root gets a generated ID.
        int[] referenceIds = new int[faceCount];
        for (int i = 0; i < faceBeans.length; i++) {
            FaceBean faceBean = faceBeans[i];
            if (faceItemBindings[i] == null) {
                faceItemBindings[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
                faceItemBindings[i].getRoot().setId(View.generateViewId());
            }
            binding.facesContainer.addView(faceItemBindings[i].getRoot(), itemWidth, itemHeight);
            referenceIds[i] = faceItemBindings[i].getRoot().getId();
            // Shows this face's region of the style preview, loaded at the style's width and
            // height and cropped to the face bounds.
            Glide.with(this)
                    .load(photoStyle.getPreviewPic())
                    .placeholder(R.color.color_black_800)
                    .transform(new FaceCropTransformation(faceBean.getBounds()))
                    .override(photoStyle.getWidth(), photoStyle.getHeight())
                    .into(faceItemBindings[i].ivPreview);

            // The add icon marks slots that will open the picker. When recent faces exist,
            // loadFacePaths sets the face placeholder instead.
            if (facePaths[0] == null) {
                faceItemBindings[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            faceItemBindings[i].ivStroke.setStrokeColorResource(
                    photoBeans[i] == null ?
                            R.color.color_black_700
                            : R.color.white
            );
            faceItemBindings[i].getRoot().setTag(i);
            faceItemBindings[i].getRoot().setOnClickListener(this::onFaceSlotClicked);
            // Restores a filled slot's photo. Otherwise it clears any image left on a reused
            // binding.
            if (photoBeans[i] != null) {
                Glide.with(this)
                        .load(photoBeans[i].getPhotoPath())
                        .into(faceItemBindings[i].ivOrigin);
            } else {
                faceItemBindings[i].ivOrigin.setImageDrawable(null);
            }
        }
        binding.flow.setHorizontalGap(finalGap);
        binding.flow.setReferencedIds(referenceIds);
    }

    /**
     * Continue is enabled when at least one slot is filled. This requires photoBeans to be
     * non-null, so it is called only after that array is built.
     */
    private void updateConfirmEnabled() {
        boolean hasAny = false;
        for (PhotoBean bean : photoBeans) {
            if (bean != null) {
                hasAny = true;
                break;
            }
        }
        binding.btnContinue.setEnabled(hasAny);
    }

    /**
     * Called from restoreStyle and again on every change to the saved face paths. The placeholder
     * switch only affects slot views that already exist.
     */
    private void loadFacePaths(ArrayList<String> facePathList) {
        if (!facePathList.isEmpty() && faceItemBindings != null) {
            for (ItemFaceUploadBinding itemBinding : faceItemBindings) {
                if (itemBinding != null) {
                    itemBinding.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
                }
            }
        }

        final int pathCount = facePathList.size();
        // Each recent-face view is shown only when its index exists in the list.
        binding.ivFace0.setVisibility(pathCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(pathCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(pathCount >= 3 ? View.VISIBLE : View.GONE);

        if (pathCount >= 1) {
            facePaths[0] = facePathList.get(0);
            Glide.with(this).load(facePaths[0]).into(binding.ivFace0);
        }
        if (pathCount >= 2) {
            facePaths[1] = facePathList.get(1);
            Glide.with(this).load(facePaths[1]).into(binding.ivFace1);
        }
        if (pathCount >= 3) {
            facePaths[2] = facePathList.get(2);
            Glide.with(this).load(facePaths[2]).into(binding.ivFace2);
        }
    }

    /**
     * All three observers are tied to this activity's lifecycle and stop when it is destroyed.
     */
    private void bindObservers() {
        AppSettings.getInstance().liveData.getVipTypeLive().
                observe(this, this::onCreditsChanged);
        UserInfoHolder.getInstance().getUserInfoLiveData()
                .observe(this, this::updateCredits);
        AppSettings.getInstance().liveData.getFacialPhotoPathsLive().
                observe(this, this::loadFacePaths);
    }

    /**
     * Hides the recent-faces row at once. The continue button reappears only through the delayed
     * showSelectionHint.
     */
    private void clearSlotSelection() {
        if (selectedIndex >= 0 && selectedIndex < faceItemBindings.length) {
            faceItemBindings[selectedIndex].ivStroke.setStrokeColorResource(
                    photoBeans[selectedIndex] == null
                            ? R.color.color_black_700
                            : R.color.white
            );
        }
        selectedIndex = -1;
        binding.lyRecentFaces.setVisibility(View.INVISIBLE);
        ThreadUtils.runOnMainThreadDelayed(this::showSelectionHint, 200L);
    }

    private void bindClickListeners() {
        binding.btnFaceAdd.setOnClickListener(this::launchPhotoAction);
        binding.btnFaceNone.setOnClickListener(this::clearSelectedFace);
        binding.ivFace0.setOnClickListener(this::applyFirstFacePath);
        binding.ivFace1.setOnClickListener(this::applySecondFacePath);
        binding.ivFace2.setOnClickListener(this::applyThirdFacePath);
    }

    private void setupViewPager() {
        binding.lyMain.setOnTouchListener(this::forwardTouchToPager);

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switches to the newly shown style, rebuilds its slots, and then clears the
                // selection. The order matters because clearing reads the new arrays, so a stale
                // selectedIndex beyond the new slot count is skipped by its bounds check.
                photoStyle = styleList.get(position);
                updateInstructionText(photoStyle);
                buildFaceSlots();
                clearSlotSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Scales pages from 0.85 off-screen to 1.0 when centred, so position 0.5 gives 0.85 + 0.15
        // × 0.5 = 0.925. The translation pulls neighbours in by half the shrunk width, for example
        // -75 px at position 1 with a 1000 px pager.
        binding.viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MAX_SCALE = 1f;
            private static final float MIN_SCALE = 0.85f;

            @Override
            public void transformPage(@NonNull View page, float position) {
                // A NaN position is treated as centred so the scale and translation stay finite.
                if (Float.isNaN(position)) {
                    position = 0;
                }

                if (position < -1F) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else if (position > 1F) { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);

                }
                page.setTranslationX(-position * (binding.viewpager.getWidth() * (1 - MIN_SCALE) / 2F));
            }
        });
        binding.viewpager.setPageMargin(SystemUtils.dpToPx(this, 12.0F));
        // Keeps two pages on each side attached, so neighbouring previews stay loaded while
        // scaled.
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpagerIndicator.setWithViewPager(binding.viewpager);

        pagerAdapter = new GalleryPagerAdapter(styleList);
        binding.viewpager.setAdapter(pagerAdapter);


        // Opens the pager on the style that was passed in and sets the hint for it, because
        // onPageSelected only runs on later page changes.
        binding.viewpager.setCurrentItem(styleList.indexOf(photoStyle));
        updateInstructionText(photoStyle);
    }

    private void setupToolbar() {
        if (photoStyle != null) {
            binding.tvTitle.setText(PhotoToolHelper.getToolTitle(this, photoStyle.getBusinessType()));
        }
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::openBilling);
        // Continue starts disabled until some slot is filled.
        binding.btnContinue.setEnabled(false);
        binding.btnContinue.setOnClickListener(this::goToGenerate);
    }

    /**
     * The value is the VIP type. The credit view is hidden when it is 0, and the adapter is
     * refreshed so the pages redraw for the new type.
     */
    private void onCreditsChanged(Integer credits) {
        binding.creditView.setVisibility(
                credits != 0 ? View.VISIBLE : View.GONE
        );

        binding.btnContinue.setVipType(credits);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An ad is offered only when consumeActivityResult returns false.
        if (!consumeActivityResult()) {
            AdHelper.showAdIfReady(this, sourceTag);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current style is saved. Slot picks and the selection are rebuilt empty after
        // the activity is recreated.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
