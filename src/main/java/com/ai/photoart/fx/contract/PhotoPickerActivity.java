/*
 * Extends the pending-action chain of PhotoActionActivity with routing for a picked or captured
 * image. handleImageResult first lets any pending chain continue. If none exists, it uses
 * navigationType to launch a generate flow, a swap-upload flow, a tool screen or the result
 * editor. Three contract launchers are created in the constructor and later only reconfigured
 * before launch. The photo style and the navigation type come from the saved bundle, or else from
 * the Intent, and are saved again in onSaveInstanceState.
 */
package com.ai.photoart.fx.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.ui.tools.ConfigConvertCompressActivity;
import com.ai.photoart.fx.ui.tools.ConfigHdUpscaleActivity;
import com.ai.photoart.fx.StringDecoder;

import java.io.File;

/**
 * Process picker result
 */
public abstract class PhotoPickerActivity extends PhotoActionActivity {

    /**
     * Used both as an Intent extra key by launchWithStyle and as a saved-state key, so one
     * restoreState reads either source.
     */
    public final static String photoStyleKey = StringDecoder.decode("", "");
    public final static String navigationTypeKey = StringDecoder.decode("", "");

    @Nullable
    private PhotoStyle photoStyle;
    /**
     * Values 1 to 4 select a branch in handleImageResult. Reading the value falls back to 0 when
     * it is absent, and 0 routes to nothing.
     */
    @NavigationType
    private int navigationType;

    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> swapUploadLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> entryLauncher;

    public PhotoPickerActivity() {
        // The result of this launcher goes to the private returnResult below. That method does not
        // replace PhotoActionActivity's own private returnResult, which resultCallback still uses.
        generateLauncher = registerContractLauncher(PhotoActionContract.forAction(
                StringDecoder.decode("", "")),
                (result) -> returnResult(result));

        // This contract carries one pending action after its main action, so the launched screen
        // receives a one-item chain.
        swapUploadLauncher = registerContractLauncher(PhotoActionContract.forAction(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")),
                (result) -> onSwapUploadResult(result));

        // Built with mode 0, but launchEntry replaces the action, the pending list and the
        // business type before every launch.
        entryLauncher = registerContractLauncher(PhotoActionContract.forEntry(0),
                (result) -> onEntryResult(result));
    }


    private void returnResult(String resultPath) {
        // Only navigation type 1 acts on a generate result. It opens the list screen with the
        // stored style, which may be null, and the result path.
        if (navigationType == 1) {
            PhotoGenerateListActivity.startWithParams(PhotoPickerActivity.this,
                    new PhotoStyleParamsOrigin(photoStyle, resultPath));
        }
    }

    private void onSwapUploadResult(String resultPath) {
        if (navigationType == 2) {
            CustomSwapUploadActivity.startWithImagePath(PhotoPickerActivity.this, resultPath);
        }
    }

    private void onEntryResult(String resultPath) {
        // Needs a non-null path, because new File throws a NullPointerException on null.
        handleImageResult(resultPath, Uri.fromFile(new File(resultPath)));
    }

    public static void launch(Context context,
                              @PhotoToolHelper.ResultMode int resultMode,
                              String businessType,
                              @NavigationType int navigationType) {
        // Same as launchWithStyle with no style.
        launchWithStyle(context, resultMode, businessType, null, navigationType);
    }

    public static void launchWithStyle(Context context,
                                       @PhotoToolHelper.ResultMode int resultMode,
                                       String businessType,
                                       PhotoStyle photoStyle,
                                       @NavigationType int navigationType) {
        Intent intent = new Intent();
        // Mode 0 opens PhotoSelectActivity and mode 1 opens SimpleCameraActivity.
        switch (resultMode) {
            case 0:
                intent.setClass(context, PhotoSelectActivity.class);
                break;
            case 1:
                intent.setClass(context, SimpleCameraActivity.class);
                break;
            default:
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                break;
        }

        intent.putExtra(StringDecoder.decode("", ""), businessType);
        intent.putExtra(PhotoPickerActivity.photoStyleKey, photoStyle);
        intent.putExtra(PhotoPickerActivity.navigationTypeKey, navigationType);
        // Started with startActivity, not for a result, so the caller gets nothing back. The
        // extras under the picker keys let the started screen restore the style and the navigation
        // type.
        context.startActivity(intent);
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // The parent restores the action, the pending list and the business type first. This layer
        // then reads its own fields with the same precedence: the saved bundle wins over the
        // Intent.
        super.restoreState(savedInstanceState, intent);

        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(photoStyleKey);
            navigationType = savedInstanceState.getInt(navigationTypeKey, 0);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(photoStyleKey);
            navigationType = intent.getIntExtra(navigationTypeKey, 0);
        }
    }

    public int getNavigationType() {
        return navigationType;
    }

    public void launchEntry(int entryMode) {
        // With a pending chain, the entry screen is launched for a result carrying the current
        // chain and business type, and its path comes back through onEntryResult. Without one, a
        // separate picker screen is started, and this activity receives no result.
        if (getPendingActions() != null) {
            entryLauncher.getContract().setAction(PhotoAction.entry(entryMode));
            entryLauncher.getContract().setPendingActions(getPendingActions());
            entryLauncher.getContract().setBusinessType(getBusinessType());
            // Null input: createIntent forwards the input only for the analysis and crop types, so
            // the album and camera entries get nothing.
            entryLauncher.launch(null);
        } else {
            launchWithStyle(PhotoPickerActivity.this, entryMode,
                    getBusinessType(), photoStyle, navigationType);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(photoStyleKey, photoStyle);
        outState.putInt(navigationTypeKey, navigationType);
    }

    public void handleImageResult(String filePath, Uri inputUri) {
        // Results that arrive after the activity is finishing or destroyed are dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // A pending chain takes priority, and navigationType routing runs only when the pending
        // list is null. An empty but non-null list still returns true: its dispatch sends the path
        // to resultCallback, which sets RESULT_OK and finishes.
        if (continueWithPending(filePath)) {
            return;
        }

        // Cases 1 and 2 launch contracts for a result. Cases 4 and 3 start screens directly. Any
        // other value, including the default 0, does nothing.
        switch (navigationType) {
            case 1:
                generateLauncher.getContract().setBusinessType(getBusinessType());
                generateLauncher.launch(filePath);
                break;
            case 2:
                swapUploadLauncher.getContract().setBusinessType(getBusinessType());
                swapUploadLauncher.launch(filePath);
                break;
            case 4:
                // The business type is the argument of equals, so a null business type matches
                // neither tool and goes to the editor branch.
                if (StringDecoder.decode("", "").equals(getBusinessType())) {
                    ConfigConvertCompressActivity.start(PhotoPickerActivity.this, filePath, inputUri);
                } else if (StringDecoder.decode("", "").equals(getBusinessType())) {
                    ConfigHdUpscaleActivity.start(PhotoPickerActivity.this, filePath, inputUri);
                } else {
                    PhotoResultEditorActivity.launchWithType(PhotoPickerActivity.this, filePath,
                            getBusinessType());
                }
                break;
            case 3:
                PhotoResultEditorActivity.launch(PhotoPickerActivity.this, filePath);
                break;
            default:
                // default do nothing
        }
    }
}
