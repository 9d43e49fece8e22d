/*
 * A panel for painting a mask over the editor's current image, so the painted area can be sent on
 * for object removal. When the view is created, it decodes the image path from the activity-scoped
 * ViewModel into a bitmap and creates a mosaic view. The mosaic view is added to the layout only
 * when setImage calls back. A seek bar drives the brush size, and undo, redo, clear and reset go
 * straight to the mosaic view. The view reports undo/redo availability through updateUndoRedoState
 * and hands bitmaps to onBitmapReady. There each bitmap is saved as a JPEG on the io scheduler,
 * and a valid file's path is passed to the callback as a RemoveObjectConfig before the panel hides
 * itself.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.databinding.FragmentEditorConfigRemoveObjectBinding;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateListener;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class EditorConfigRemoveObjectFragment extends BaseFragment implements MosaicOperateListener {

    /**
     * Used both as the seek bar's starting position and for the initial pen size, so the slider
     * and the brush agree before the user moves it.
     */
    private static final int DEFAULT_BRUSH_PROGRESS = 75;

    private static final String BRUSH_IMAGE_PATH = StringDecoder.decode("","");

    private FragmentEditorConfigRemoveObjectBinding binding;
    private ToolConfigViewModel viewModel;

    private Disposable saveDisposable;
    /**
     * Null until setupMosaicView creates it. It stays null if the image fails to decode, which is
     * why every button handler checks it.
     */
    private MosaicGLSurfaceView mosaicView;

    /**
     * Receives the finished mask configuration. It is set only through newInstance.
     */
    private PhotoResultEditorActivity.EditorConfigCallback callback;

    public void onMaskApplied() {
    }

    public void hideLoading() {
    }

    private void onCloseClick(View view) {
        // The panel is hidden rather than removed. commitAllowingStateLoss lets this run even
        // after the activity has saved its state, for example when a save finishes late.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .hide(EditorConfigRemoveObjectFragment.this)
                .commitAllowingStateLoss();
    }

    private void onResetClick(View view) {
        if (mosaicView != null) {
            // Asks the mosaic view to export in mode 2. Any resulting bitmap is handled by
            // onBitmapReady, which saves it and hands the file on.
            mosaicView.exportResult(2);
            onMaskApplied();
        }
    }

    private static File saveBitmapToFile(Bitmap bitmap) throws Exception {
        // Runs on the io scheduler from onBitmapReady. Any exception thrown here is routed to
        // onMaskSaveError instead of crashing.
        return MediaFileUtils.saveBitmapDefault(bitmap, ImageMimeType.JPEG);
    }

    private void onMaskSaved(@NonNull File file) throws Exception {
        hideLoading();
        // If the saved file is not valid, the method returns quietly and the panel stays open so
        // the user can try again.
        if (!FileUtils.isValidFile(file)) {
            return;
        }
        // With no callback, the saved file is never used and the panel stays open.
        if (callback != null) {
            RemoveObjectConfig removeObjectConfig = new RemoveObjectConfig();
            removeObjectConfig.setMaskPath(file.getPath());

            callback.onConfigApplied(removeObjectConfig);
            onCloseClick(null);
        }
    }

    private void onMaskSaveError(Throwable throwable) throws Exception {
        hideLoading();
    }

    public static EditorConfigRemoveObjectFragment newInstance(PhotoResultEditorActivity.EditorConfigCallback callback) {
        EditorConfigRemoveObjectFragment fragment = new EditorConfigRemoveObjectFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void initViewModel() {
        // Scoped to the activity, so it is the same ViewModel instance the host activity and its
        // other fragments get, which is where the image path comes from.
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void setupMosaicView() {
        Bitmap bitmap = BitmapUtils.decodeFileSafely(viewModel.getImagePath());
        // If the image cannot be decoded, the panel hides itself at once. The brush and undo
        // controls are then never set up.
        if (bitmap == null) {
            onCloseClick(null);
            return;
        }

        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(getResources().getColor(R.color.color_yellow60p));
        mosaicView.setOperateDelegate(this);

        // The view is added to the layout only once setImage calls back with addMosaicView. That
        // callback may run after the fragment's view has been destroyed.
        mosaicView.setImage(
                bitmap,
                true,
                this::addMosaicView);

        binding.seekBarBrushSize.setVisibility(View.VISIBLE);
        binding.seekBarBrushSize.setProgress(DEFAULT_BRUSH_PROGRESS);
        int penSize = binding.viewBrushSize.getSizeForProgress(DEFAULT_BRUSH_PROGRESS);
        mosaicView.setMinPenSize(1);
        // The mosaic view gets twice the size that the preview view reports for a progress value.
        // The slider listener below doubles it the same way so the two stay consistent.
        mosaicView.setBrushSize(penSize * 2);
        binding.seekBarBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int size = binding.viewBrushSize.getSizeForProgress(progress);
                mosaicView.setBrushSize(size * 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The brush preview is shown only while the slider is being dragged.
                binding.layoutBrushPreview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.layoutBrushPreview.setVisibility(View.GONE);
            }
        });

        // Undo and redo start disabled and are turned on only by updateUndoRedoState.
        binding.btnUndo.setEnabled(false);
        binding.btnUndo.setOnClickListener(this::onUndoClick);

        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::onRedoClick);

        binding.btnClear.setOnClickListener(this::onClearClick);
    }

    private void setupControls() {
        binding.btnClose.setOnClickListener(this::onCloseClick);

        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClick);

        setupMosaicView();
    }

    private void addMosaicView() {
        // Guards against the setImage callback arriving after onDestroyView has cleared the
        // binding.
        if (binding == null) {
            return;
        }
        // The canvas is initialised before the view is attached, and the brush image is set at the
        // same time.
        mosaicView.initCanvas();
        mosaicView.setBrushImagePath(StringDecoder.decode("",""));

        binding.layoutCanvas.addView(mosaicView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void onUndoClick(View view) {
        if (mosaicView != null) {
            mosaicView.undo();
        }
    }

    private void onRedoClick(View view) {
        if (mosaicView != null) {
            mosaicView.redo();
        }
    }

    private void onClearClick(View view) {
        if (mosaicView != null) {
            mosaicView.clearAll();
        }
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Disposes any save still running, so only the latest bitmap's result reaches onMaskSaved.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }

        // Encoding and writing happen off the main thread, and the result is delivered back on the
        // main thread, where the views and fragment transactions are touched.
        saveDisposable = Observable
                .fromCallable(() -> saveBitmapToFile(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMaskSaved,
                        this::onMaskSaveError);
    }

    @Override
    public void updateUndoRedoState(boolean canPre, boolean canNext) {
        // Reset follows the undo state: it is enabled only while there is a stroke that can be
        // undone.
        binding.btnReset.setEnabled(canPre);
        binding.btnUndo.setEnabled(canPre);
        binding.btnRedo.setEnabled(canNext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEditorConfigRemoveObjectBinding.inflate(inflater, container, false);
        initViewModel();
        // The ViewModel must exist before setupControls, because setupMosaicView reads the image
        // path from it.
        setupControls();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending save so that its result is not delivered after the view is gone.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        // Cleared so that late callbacks such as addMosaicView can tell the view no longer exists.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the mosaic view. The check covers the case where it was never
        // created because decoding failed.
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
}
