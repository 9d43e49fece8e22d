/*
 * Runs a bottom sheet where the user picks a photo for each face slot of a style and then confirms
 * the set. showSelectFaceDialog puts the incoming photos into an array indexed by position.
 * onCreateView builds the preview, the click handlers, up to three recent sample faces and one
 * slot view per face. The arrays faces, photos and faceViews share the same slot index, and
 * selectedIndex points into them. Tapping a slot selects it and shows the sample row. A sample
 * tap, delete, or onFacePicked then fills or clears that slot and ends the selection, and OK
 * passes the filled slots to the listener.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.FaceCropTransformation;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogSelectFaceBinding;
import com.ai.photoart.fx.databinding.ItemFaceUploadBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoeditor.fx.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SelectFaceDialogFragment extends BaseBottomSheetDialogFragment {
    private DialogSelectFaceBinding binding;

    private PhotoStyle photoStyle;
    /**
     * Sorted by position in setupFaceList, so index i is the i-th lowest position.
     */
    private FaceBean[] faces;
    private ItemFaceUploadBinding[] faceViews;
    private SelectFaceListener listener;
    /**
     * -1 means no slot is selected, and every sample, delete and picker handler returns early in
     * that case.
     */
    private int selectedIndex = -1;
    /**
     * One entry per slot; null marks an empty slot.
     */
    private PhotoBean[] photos;
    /**
     * Paths behind the three sample buttons; an entry stays null until at least that many recent
     * photos exist.
     */
    private final String[] imagePaths = new String[3];
    private boolean changeMode;

    /**
     * Sizes the array to the largest position plus one and stores a copy of each photo at its own
     * position. For example, positions 0 and 2 give a length-3 array with index 1 null. A
     * duplicate position keeps the later photo. Any exception, such as one from a negative
     * position, is only printed.
     */
    public static void showSelectFaceDialog(FragmentManager fragmentManager, PhotoStyle photoStyle,
                                            ArrayList<PhotoBean> photos, boolean changeMode,
                                            SelectFaceListener listener) {
        try {
            SelectFaceDialogFragment fragment = new SelectFaceDialogFragment();
            fragment.photoStyle = photoStyle;
            if (photos != null) {
                int maxPos = 0;
                for (PhotoBean photoBean : photos) {
                    maxPos = Math.max(photoBean.getPos() + 1, maxPos);
                }
                fragment.photos = new PhotoBean[maxPos];
                for (PhotoBean photoBean : photos) {
                    fragment.photos[photoBean.getPos()] = new PhotoBean(photoBean.getPhotoPath(),
                            photoBean.getPos(), photoBean.getGender());
                }
            }

            // These are plain fields rather than arguments, so they hold values only on an
            // instance made here.
            fragment.listener = listener;
            fragment.changeMode = changeMode;
            fragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectFaceBinding.inflate(inflater, container, false);

        // When the fields were never set, as on an instance not created by showSelectFaceDialog,
        // the sheet dismisses itself and returns the unpopulated view.
        if (photoStyle == null || listener == null) {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return binding.getRoot();
        }
        setupPreview();
        bindClickListeners();

        // This runs before setupFaceList, so on first creation faceViews is still null and only
        // the sample buttons are set up here.
        ArrayList<String> images = AppSettings.getFacialPhotoPaths(getContext());
        setupSampleImages(images);

        setupFaceList();

        // Change mode hides the style preview and preselects slot 0, which opens the sample row
        // right away.
        if (changeMode) {
            // face change mode
            binding.selectFaceText.setText(R.string.change_faces);
            binding.previewImage.setVisibility(View.GONE);
            selectFace(0);
        }

        return binding.getRoot();
    }

    /**
     * Resets the stroke of the slot that was selected: dark if it is still empty, transparent if
     * it now has a photo. It then hides the sample row and brings OK back 200 ms later.
     */
    private void clearSelection() {
        if (selectedIndex >= 0 && selectedIndex < faceViews.length) {
            faceViews[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.transparent);
        }
        selectedIndex = -1;
        binding.recentFacesLayout.setVisibility(View.INVISIBLE);
        ThreadUtils.runOnMainThreadDelayed(this::restoreSaveButton, 200L);
    }

    private void bindClickListeners() {
        binding.btnFaceAdd.setOnClickListener(this::onOpenPickerClick);
        binding.btnFaceNone.setOnClickListener(this::onDeleteClick);

        binding.ivFace0.setOnClickListener(this::onSample1Click);
        binding.ivFace1.setOnClickListener(this::onSample2Click);
        binding.ivFace2.setOnClickListener(this::onSample3Click);
    }

    /**
     * Sets the preview aspect ratio from the style and loads the preview image. OK starts disabled
     * until updateConfirmButton sees a filled slot.
     */
    private void setupPreview() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.previewImage.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, StringDecoder.a("", ""), photoStyle.getPreviewPicRatio());
        binding.previewImage.setLayoutParams(params);

        RequestBuilder<Drawable> centerBuilder = Glide.with(this)
                .load(photoStyle.getPreviewPic());
        centerBuilder.placeholder(R.color.color_black_900).into(binding.previewImage);

        binding.btnOk.setEnabled(false);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Runs 200 ms after clearSelection. It shows OK only if the sample row is still hidden, so a
     * slot selected during the delay keeps OK hidden.
     */
    private void restoreSaveButton() {
        if (binding != null && binding.recentFacesLayout.getVisibility() == View.INVISIBLE) {
            binding.btnOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the selected slot to the listener's picker. A path that comes back through
     * onFacePicked fills the slot still held in selectedIndex.
     */
    private void onOpenPickerClick(View view) {
        if (selectedIndex == -1) {
            return;
        }
        if (listener != null) {
            listener.onFaceSlotClick(photoStyle, SelectFaceDialogFragment.this);
        }
    }

    private void onDeleteClick(View view) {
        if (selectedIndex == -1) {
            return;
        }
        // 删除人脸
        photos[selectedIndex] = null;
        // The slot was just set to null, so clearSelection below draws it with the dark empty
        // stroke.
        faceViews[selectedIndex].ivOrigin.setImageDrawable(null);
        updateConfirmButton();

        clearSelection();
    }

    /**
     * The new photo takes the slot's own face position and gender, not those of the sample. The
     * other two sample handlers differ only in the imagePaths index they use. Each button is
     * visible only when its path was filled.
     */
    private void onSample1Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(imagePaths[0], faces[selectedIndex].getPos(),
                faces[selectedIndex].getGenderStr());
        Glide.with(SelectFaceDialogFragment.this)
                .load(photos[selectedIndex].getPhotoPath())
                .into(faceViews[selectedIndex].ivOrigin);
        updateConfirmButton();

        clearSelection();
    }

    private void onSample2Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(imagePaths[1], faces[selectedIndex].getPos(),
                faces[selectedIndex].getGenderStr());
        Glide.with(SelectFaceDialogFragment.this)
                .load(photos[selectedIndex].getPhotoPath())
                .into(faceViews[selectedIndex].ivOrigin);
        updateConfirmButton();

        clearSelection();
    }

    private void onSample3Click(View view) {
        if (selectedIndex == -1) {
            return;
        }
        photos[selectedIndex] = new PhotoBean(imagePaths[2], faces[selectedIndex].getPos(),
                faces[selectedIndex].getGenderStr());
        Glide.with(SelectFaceDialogFragment.this)
                .load(photos[selectedIndex].getPhotoPath())
                .into(faceViews[selectedIndex].ivOrigin);
        updateConfirmButton();

        clearSelection();
    }

    /**
     * Collects the filled slots in slot order, skipping empty ones. The listener therefore
     * receives between zero and faces.length photos before the sheet closes.
     */
    private void onConfirmClick(View v) {
        // ok 处理
        ArrayList<PhotoBean> selectedPhotos = new ArrayList<>();
        for (int i = 0; i < faces.length; i++) {
            if (photos[i] != null) {
                selectedPhotos.add(photos[i]);
            }
        }
        if (listener != null) {
            listener.onFacesSelected(selectedPhotos);
        }
        dismissAllowingStateLoss();
    }

    public interface SelectFaceListener {
        void onFacesSelected(ArrayList<PhotoBean> photos);

        /**
         * The default does nothing, so a listener may implement only onFacesSelected.
         */
        default void onFaceSlotClick(PhotoStyle photoStyle, SelectFaceDialogFragment fragment) {
        }
    }

    /**
     * A null face counts as position -1 and sorts first.
     */
    private static int compareByPos(FaceBean p1, FaceBean p2) {
        int pos1 = p1 == null ? -1 : p1.getPos();
        int pos2 = p2 == null ? -1 : p2.getPos();
        return pos1 - pos2;
    }

    /**
     * Rebuilds the slots from the style's face list. An empty or missing list returns at once and
     * leaves faces and faceViews unset.
     */
    private void setupFaceList() {
        List<FaceBean> data = photoStyle.getFaceList();
        if (data == null || data.isEmpty()) {
            return;
        }
        int faceCount = data.size();
        faces = new FaceBean[faceCount];
        // Sorts the style's own list in place.
        data.sort(SelectFaceDialogFragment::compareByPos);
        for (int i = 0; i < faceCount; i++) {
            faces[i] = data.get(i);
        }

        // Carries earlier photos over in two passes. The first keeps a photo in its slot when the
        // genders match. The second gives each still-empty slot the first unused earlier photo of
        // matching gender. For example, earlier [male, female] with sorted faces [female, male]
        // matches nothing in pass one; pass two gives slot 0 the old index 1 and slot 1 the old
        // index 0. Photos with no gender match are dropped. Used entries are nulled so no photo
        // lands in two slots, and each carried photo is rebuilt with its new slot's position and
        // gender.
        PhotoBean[] oldPhotos = photos;
        photos = new PhotoBean[faceCount];
        if (oldPhotos != null) {
            for (int i = 0; i < Math.min(faceCount, oldPhotos.length); i++) {
                if (oldPhotos[i] != null && Objects.equals(faces[i].getGenderStr(),
                        oldPhotos[i].getGender())) {
                    photos[i] = new PhotoBean(oldPhotos[i].getPhotoPath(), faces[i].getPos(),
                            faces[i].getGenderStr());
                    oldPhotos[i] = null;
                }
            }
            for (int i = 0; i < faces.length; i++) {
                for (int j = 0; j < oldPhotos.length; j++) {
                    if (photos[i] == null && oldPhotos[j] != null && Objects.equals(faces[i].getGenderStr(),
                            oldPhotos[j].getGender())) {
                        photos[i] = new PhotoBean(oldPhotos[j].getPhotoPath(), faces[i].getPos(),
                                faces[i].getGenderStr());
                        oldPhotos[j] = null;
                        break;
                    }
                }
            }
        }

        updateConfirmButton();


        // Detaches every old slot view and reuses them by index. Old views past the new face count
        // are dropped.
        ItemFaceUploadBinding[] oldViews = faceViews;
        faceViews = new ItemFaceUploadBinding[faceCount];
        if (oldViews != null) {
            for (ItemFaceUploadBinding view : oldViews) {
                if (view != null) {
                    binding.facesContainer.removeView(view.getRoot());
                }
            }
            for (int i = 0; i < Math.min(faceCount, oldViews.length); i++) {
                faceViews[i] = oldViews[i];
            }
        }

        Resources resources = getResources();
        int circleSize = resources.getDimensionPixelSize(R.dimen.face_circle_size54dp);
        // For example, a 162 px circle gives a 270 px item.
        int itemWidth = circleSize * 5 / 3;
        int horizontalGap = SystemUtils.dpToPx(getContext(), 32f);
        int screenWidth = SystemUtils.getScreenWidth(getContext());
        // The row overflows when every item plus a gap on each side is wider than the screen.
        boolean widthFullScreen = (itemWidth + horizontalGap) * faceCount + horizontalGap > screenWidth;
        if (widthFullScreen) {
            // 元素太多超过一屏,相邻Item间距调整到无缝拼接时调整Flow水平间距
            int edgeMargin = SystemUtils.dpToPx(getContext(), 16F);
            // When the row overflows, the gap is picked so the screen holds a whole number of
            // items plus a fraction of the next. That fraction is clamped between a third and two
            // thirds of an item, each counted with a 16 dp margin. Example with a 270 px item, a
            // 48 px margin and a 1080 px screen: squeeze 318, ratio 3.396, min 0.434 and max
            // 0.717. The fraction 0.396 is raised to give ratio 3.434, and the gap is (int)(1080 /
            // 3.434 - 270) = 44.
            float squeezeWidth = itemWidth + edgeMargin;
            float minPercent = (itemWidth / 3f + edgeMargin) / squeezeWidth;
            float maxPercent = (itemWidth * 2 / 3f + edgeMargin) / squeezeWidth;
            float ratio = screenWidth * 1.0f / squeezeWidth;
            int intPart = (int) ratio;
            float decPart = ratio - intPart;
            if (decPart < minPercent) {
                ratio = intPart + minPercent;
            } else if (decPart > maxPercent) {
                ratio = intPart + maxPercent;
            }
            horizontalGap = (int) (screenWidth / ratio - itemWidth);
        }

        // The container is never narrower than the screen; it grows to the full row width when
        // that is larger.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.facesContainer.getLayoutParams();
        params.width = Math.max((itemWidth + horizontalGap) * faceCount + horizontalGap,
                screenWidth);
        binding.facesContainer.setLayoutParams(params);

        int[] ids = new int[faceCount];
        for (int i = 0; i < this.faces.length; i++) {
            FaceBean face = this.faces[i];

            // Newly inflated views get a generated id because the Flow below refers to its views
            // by id.
            if (faceViews[i] == null) {
                faceViews[i] = ItemFaceUploadBinding.inflate(getLayoutInflater());
                faceViews[i].getRoot().setId(View.generateViewId());
            }
            binding.facesContainer.addView(faceViews[i].getRoot(), itemWidth, circleSize);
            ids[i] = faceViews[i].getRoot().getId();

            RequestBuilder<Drawable> centerBuilder = null;
            // With a preview video, the first frame of the proxy-cache URL is used; otherwise the
            // preview picture is used. Either image is cropped to this face's bounds and sized to
            // the style's width and height.
            if (!TextUtils.isEmpty(photoStyle.getPreviewVideo())) {
                String path = App.getProxyCache()
                        .getProxyUrl(photoStyle.getPreviewVideo());
                centerBuilder = Glide.with(SelectFaceDialogFragment.this)
                        .load(path)
                        .placeholder(R.color.color_black_800)
                        .frame(0L)
                        .transform(new FaceCropTransformation(face.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight());
                centerBuilder.into(faceViews[i].ivPreview);
            } else {
                String url = photoStyle.getPreviewPic();
                centerBuilder = Glide.with(SelectFaceDialogFragment.this)
                        .load(url)
                        .placeholder(R.color.color_black_800)
                        .transform(new FaceCropTransformation(face.getBounds()))
                        .override(photoStyle.getWidth(), photoStyle.getHeight());
                centerBuilder.into(faceViews[i].ivPreview);
            }
            // The add icon is shown only while no sample face exists; setupSampleImages switches
            // it to the face placeholder later.
            if (imagePaths[0] == null) {
                faceViews[i].ivPlaceholder.setImageResource(R.drawable.ic_placeholder_add);
            }
            faceViews[i].ivStroke.setStrokeColorResource(photos[i] == null ? R.color.color_black_700 : R.color.transparent);

            // The slot index is stored as the tag, and onFaceItemClick reads it back.
            faceViews[i].getRoot().setTag(i);
            faceViews[i].getRoot().setOnClickListener(this::onFaceItemClick);

            if (photos[i] != null) {
                Glide.with(SelectFaceDialogFragment.this)
                        .load(photos[i].getPhotoPath())
                        .into(faceViews[i].ivOrigin);
            } else {
                faceViews[i].ivOrigin.setImageDrawable(null);
            }
        }
        // Ids are passed in slot order, so the Flow lays the slots out by sorted position.
        binding.flow.setHorizontalGap(horizontalGap);
        binding.flow.setReferencedIds(ids);
    }

    /**
     * With no sample faces, a tap selects the slot and goes straight to the listener's picker
     * without showing the sample row. Otherwise, tapping the selected slot deselects it and
     * tapping another slot selects that one.
     */
    private void onFaceItemClick(View view) {
        if (!(view.getTag() instanceof Integer)) {
            return;
        }
        int index = (int) view.getTag();
        if (imagePaths[0] == null) {
            selectedIndex = index;
            if (listener != null) {
                listener.onFaceSlotClick(photoStyle, SelectFaceDialogFragment.this);
            }
            return;
        }
        if (selectedIndex == index) {
            clearSelection();
        } else {
            selectFace(index);
        }
    }

    /**
     * Restores the old slot's stroke and marks the new one yellow. It shows the sample row and
     * hides OK until clearSelection brings it back. The index must be within faceViews.
     */
    private void selectFace(int index) {
        if (selectedIndex >= 0 && selectedIndex < faceViews.length) {
            faceViews[selectedIndex].ivStroke.setStrokeColorResource(photos[selectedIndex] == null ? R.color.color_black_700 : R.color.transparent);
        }
        selectedIndex = index;
        faceViews[selectedIndex].ivStroke.setStrokeColorResource(R.color.color_yellow);
        binding.recentFacesLayout.setVisibility(View.VISIBLE);
        binding.btnOk.setVisibility(View.INVISIBLE);
    }

    /**
     * Enables OK only when at least one slot is filled.
     */
    private void updateConfirmButton() {
        boolean hasAtLeastOnePhoto = false;
        for (PhotoBean photo : photos) {
            if (photo != null) {
                hasAtLeastOnePhoto = true;
                break;
            }
        }
        binding.btnOk.setEnabled(hasAtLeastOnePhoto);
    }

    /**
     * Only the first three recent paths are used. With fewer paths, the extra buttons are hidden,
     * and their imagePaths entries keep any earlier value.
     */
    private void setupSampleImages(ArrayList<String> images) {
        if (!images.isEmpty() && faceViews != null) {
            // Once sample faces exist, the slots show the face placeholder instead of the add icon
            for (ItemFaceUploadBinding view : faceViews) {
                if (view != null) {
                    view.ivPlaceholder.setImageResource(R.drawable.ic_placeholder_face);
                }
            }
        }

        int count = images.size();
        binding.ivFace0.setVisibility(count >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace1.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);

        if (count >= 1) {
            imagePaths[0] = images.get(0);
            Glide.with(this).load(imagePaths[0]).into(binding.ivFace0);
        }
        if (count >= 2) {
            imagePaths[1] = images.get(1);
            Glide.with(this).load(imagePaths[1]).into(binding.ivFace1);
        }
        if (count >= 3) {
            imagePaths[2] = images.get(2);
            Glide.with(this).load(imagePaths[2]).into(binding.ivFace2);
        }
    }

    /**
     * Takes a photo chosen outside the sheet. It ignores an empty path and a detached fragment. It
     * refreshes the sample row first, so the recent list is reloaded even when no slot is
     * selected.
     */
    public void onFacePicked(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        if (isDetached() || getContext() == null) {
            return;
        }

        ArrayList<String> images = AppSettings.getFacialPhotoPaths(getContext());
        setupSampleImages(images);

        if (selectedIndex == -1) {
            return;
        }
        // The slot arrays are unset when the style has no faces, so there is nothing to fill.
        if (photos == null || faces == null || faceViews == null) {
            return;
        }

        photos[selectedIndex] = new PhotoBean(photoPath, faces[selectedIndex].getPos(), faces[selectedIndex].getGenderStr());

        Glide.with(getContext())
                .load(photos[selectedIndex].getPhotoPath())
                .into(faceViews[selectedIndex].ivOrigin);
        updateConfirmButton();

        clearSelection();
    }

}
