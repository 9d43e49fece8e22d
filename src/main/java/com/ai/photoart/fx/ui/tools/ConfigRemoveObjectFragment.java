/*
 * Lets the user paint over the photo to mark what to remove, and hands the resulting mask file to
 * the tools activity's listener. initMosaicView builds a mosaic drawing view on the
 * activity-scoped photo and sets up the brush-size slider and the undo, redo and reset buttons.
 * The mosaic view is added to the layout only once its image has loaded. As the view's delegate,
 * this fragment enables buttons from updateNavButtons. When onMaskReady hands over a bitmap, the
 * fragment saves it as a JPEG on an I/O thread and delivers the path on the main thread.
 */
package com.ai.photoart.fx.ui.tools;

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

import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.MediaFileUtils;
import com.ai.photoart.fx.databinding.FragmentConfigRemoveObjectBinding;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.smudge.MosaicGLSurfaceView;
import com.ai.photoart.fx.smudge.MosaicOperateDelegate;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoeditor.fx.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Remove Object Config Fragment
 */
public class ConfigRemoveObjectFragment extends BaseFragment implements MosaicOperateDelegate {
    private static final String TAG = StringDecoder.resolve("", "");

    /**
     * Starting position of the brush-size slider, which also sets the first brush size.
     */
    private static final int DEFAULT_PROGRESS = 75;

    private FragmentConfigRemoveObjectBinding binding;
    private ToolConfigViewModel viewModel;
    private ToolsConfigActivity.ConfigResultListener callback;
    /**
     * Created in initMosaicView, and added to the layout only after its image has loaded.
     */
    private MosaicGLSurfaceView mosaicView;
    /**
     * The pending mask save, kept so that a newer mask or the destroyed view can cancel it.
     */
    private Disposable maskDisposable;

    private void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    public static ConfigRemoveObjectFragment newInstance(ToolsConfigActivity.ConfigResultListener callback) {
        ConfigRemoveObjectFragment fragment = new ConfigRemoveObjectFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void initMosaicView() {
        mosaicView = new MosaicGLSurfaceView(getContext());
        mosaicView.setPenColor(getResources().getColor(R.color.color_yellow60p));
        mosaicView.setOperateDelegate(this);
        // onBitmapLoaded is passed as the completion callback and does the rest of the setup.
        mosaicView.setImage(BitmapUtils.decodeFileSafely(viewModel.getPhotoPath()), true, this::onBitmapLoaded);

        binding.sbBrushSize.setVisibility(View.VISIBLE);
        binding.sbBrushSize.setProgress(DEFAULT_PROGRESS);
        // The preview turns slider progress into a radius, and the brush is given twice that, its
        // diameter. The same conversion runs on every slider change.
        int correctRadius = binding.brushPreview.setProgress(DEFAULT_PROGRESS);
        mosaicView.setMinPenSize(1);
        mosaicView.setBrushSize(correctRadius * 2);
        binding.sbBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int correctRadius = binding.brushPreview.setProgress(progress);
                mosaicView.setBrushSize(correctRadius * 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The brush preview is shown only while the thumb is being dragged.
                binding.brushPreviewContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                binding.brushPreviewContainer.setVisibility(View.GONE);
            }
        });

        // Undo and redo start disabled, and updateNavButtons enables them as the mosaic view
        // reports its history.
        binding.btnUndo.setEnabled(false);
        binding.btnUndo.setOnClickListener(this::onUndoClick);
        binding.btnRedo.setEnabled(false);
        binding.btnRedo.setOnClickListener(this::onRedoClick);
        binding.btnReset.setOnClickListener(this::onResetClick);
    }

    private void initViews() {
        binding.btnClose.setOnClickListener(v -> onCloseClick(v));

        // Clear starts disabled and is enabled together with undo in updateNavButtons, once there
        // is a stroke to undo.
        binding.btnClear.setEnabled(false);
        binding.btnClear.setOnClickListener(v -> onClearClick(v));


        initMosaicView();
    }

    /**
     * The binding check covers a load that finishes after the view was destroyed, when there is no
     * container to add the mosaic view to.
     */
    private void onBitmapLoaded(){
        if (binding == null) {
            return;
        }
        mosaicView.prepare();
        mosaicView.setBrushImagePath(StringDecoder.resolve("", ""));
        // Added only after prepare, and sized to fill the surface container.
        binding.surfaceContainer.addView(mosaicView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onUndoClick(View v) {
        if (mosaicView == null) {
            return;
        }
        mosaicView.undo();
    }

    private void onRedoClick(View v) {
        if (mosaicView == null) {
            return;
        }
        mosaicView.redo();
    }

    private void onClearClick(View v) {
        if (mosaicView == null) {
            return;
        }
        mosaicView.exportResult(2);
        onClearFinished();
    }

    private void onCloseClick(View v) {
        finishHostActivity();
    }

    private void onResetClick(View v) {
        if (mosaicView == null) {
            return;
        }
        mosaicView.reset();
    }


    /**
     * Runs on the I/O scheduler from onMaskReady, and any exception it throws goes to
     * onMaskSaveError.
     */
    private static File saveBitmapAsJpeg(Bitmap bitmap) throws Exception {
        return MediaFileUtils.saveBitmapDefault(bitmap, ImageMimeType.JPEG);
    }


    /**
     * Called on the main thread with the saved file. The config is sent only when the file exists
     * and a callback is set.
     */
    private void onMaskSaved(File savedFile) throws Exception {
        onSaveFinished();
        if (!FileUtils.isFileExists(savedFile)) {
            return;
        }
        if (callback != null) {
            RemoveObjectConfig config = new RemoveObjectConfig();
            config.setMaskPath(savedFile.getPath());
            callback.onConfigSelected(config);
        }
    }

    /**
     * A failed save runs the same finish step as a successful one but delivers no config.
     */
    private void onMaskSaveError(Throwable e) throws Exception {
        onSaveFinished();
    }

    @Override
    public void onMaskReady(Bitmap bmp) {
        // Cancels a save still in flight, so only the latest mask reaches onMaskSaved.
        if (maskDisposable != null && !maskDisposable.isDisposed()) {
            maskDisposable.dispose();
        }
        // fromCallable runs the save off the main thread, and observeOn brings the file or the
        // error back to the main thread for the callback and the UI.
        maskDisposable = Observable.fromCallable(() -> saveBitmapAsJpeg(bmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMaskSaved, this::onMaskSaveError);
    }

    @Override
    public void updateNavButtons(boolean canUndo, boolean canRedo) {
        // Clear follows the undo state, so it is usable only while there is a stroke to undo.
        binding.btnClear.setEnabled(canUndo);
        binding.btnUndo.setEnabled(canUndo);
        binding.btnRedo.setEnabled(canRedo);
    }

    public void onClearFinished() {
    }

    public void onSaveFinished() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViewModel has to come before initViews, because initMosaicView reads the photo path
        // from the view model.
        binding = FragmentConfigRemoveObjectBinding.inflate(inflater, container, false);
        initViewModel();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here stops a save that finishes after the view is gone from reaching the
        // callback.
        if (maskDisposable != null && !maskDisposable.isDisposed()) {
            maskDisposable.dispose();
        }

        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to the mosaic view. The null check covers the time before
        // initMosaicView has created it.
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
