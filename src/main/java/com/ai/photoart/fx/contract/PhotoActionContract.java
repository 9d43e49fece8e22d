/*
 * Routes a photo step to a screen, chosen by the action it currently holds. createIntent picks the
 * target activity from the action type and forwards the input string only for the analysis and
 * crop types. It always attaches the action, the remaining pending actions and the business type.
 * getSynchronousResult can finish one action type without launching anything, by matching the
 * input path against stored facial features. Instances are mutable, and PhotoActionActivity's
 * dispatch loop resets the action, the pending list and the business type before each check or
 * launch.
 */
package com.ai.photoart.fx.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoToolHelper;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

/**
 * call photo edit actions
 */
public class PhotoActionContract extends ActivityResultContract<String, String> {

    /**
     * parseResult reads the output under this key, so any activity this contract launches must put
     * its result string here.
     */
    public final static String resultExtraKey = StringDecoder.decode("", "");

    @Nullable
    private String businessType;
    /**
     * Replaced through setAction, so a single registered launcher can serve different action types
     * one after another.
     */
    @NonNull
    private PhotoAction action;
    /**
     * Forwarded with the Intent so the launched screen can carry on with the rest of the chain.
     */
    @NonNull
    private ArrayList<PhotoAction> pendingActions;

    @NonNull
    @Override
    public final Intent createIntent(@NonNull Context context, String input) {
        final Intent intent = new Intent();
        final String type = action.getActionType();

        if (StringDecoder.decode("", "").equals(type)) {
            intent.setClass(context, PhotoSelectActivity.class);
        } else if (StringDecoder.decode("", "").equals(type)) {
            intent.setClass(context, SimpleCameraActivity.class);
        } else if (StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)) {
            // All seven comparisons above lead here, and the input string is passed on as an
            // extra.
            intent.setClass(context, AnalysisFaceActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), input);
        } else if (StringDecoder.decode("", "").equals(type)
                || StringDecoder.decode("", "").equals(type)) {
            // The two crop comparisons share the same crop screen and also receive the input
            // string.
            intent.setClass(context, PhotoCropActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), input);
        } else {
            // other action types: no target activity
            StringDecoder.decode("", "");
        }
        // Added whichever branch ran, so every target receives the action, the pending list and
        // the business type.
        intent.putExtra(StringDecoder.decode("", ""), action);
        intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), pendingActions);
        intent.putExtra(StringDecoder.decode("", ""), businessType);
        return intent;
    }

    @Nullable
    @Override
    public final ActivityResultContract.SynchronousResult<String> getSynchronousResult(
            @NonNull Context context, String input) {
        final String type = action.getActionType();

        if (StringDecoder.decode("", "").equals(type)) {
            // The first stored feature whose photo path equals the input is saved through
            // saveFacialFeature. The input is then returned unchanged, so no activity is launched.
            // Objects.equals lets a null input match a feature whose path is null.
            for (FacialFeature facialFeature : AppSettings.loadFacialFeatures(context)) {
                if (Objects.equals(facialFeature.getPhotoPath(), input)) {
                    AppSettings.getInstance().saveFacialFeature(context, facialFeature);
                    return new SynchronousResult<>(input);
                }
            }
        }

        // Null tells the caller that the activity has to be launched. PhotoActionActivity stops
        // its loop at this action and launches it.
        return null;
    }

    @Override
    public final String parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled screen or a missing Intent gives null, not an empty string.
        if (resultCode != Activity.RESULT_OK || null == intent) {
            return null;
        }

        return intent.getStringExtra(resultExtraKey);
    }

    protected PhotoActionContract(@NonNull PhotoAction action,
                                  @NonNull ArrayList<PhotoAction> pendingActions) {
        this.action = action;
        this.pendingActions = pendingActions;
    }

    public static PhotoActionContract forEntry(@PhotoToolHelper.ResultMode int entryMode,
                                               @PhotoAction.ActionTypeDef String... pendingActions) {
        // Keeps the vararg order. With no pending types the list is empty, never null.
        ArrayList<PhotoAction> pendingActionList = new ArrayList<>();
        for (String actionType : pendingActions) {
            pendingActionList.add(PhotoAction.obtain(actionType));
        }

        // The starting action comes from the mode mapping in PhotoAction.entry, so an unknown mode
        // starts from the album action.
        return new PhotoActionContract(PhotoAction.entry(entryMode), pendingActionList);
    }

    public static PhotoActionContract forAction(@PhotoAction.ActionTypeDef String actionType,
                                                @PhotoAction.ActionTypeDef String... pendingActions) {
        ArrayList<PhotoAction> pendingActionList = new ArrayList<>();
        for (String pendingActionType : pendingActions) {
            pendingActionList.add(PhotoAction.obtain(pendingActionType));
        }

        return new PhotoActionContract(PhotoAction.obtain(actionType), pendingActionList);
    }

    public void setAction(@NonNull PhotoAction action) {
        this.action = action;
    }

    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }

    public void setPendingActions(@NonNull ArrayList<PhotoAction> pendingActions) {
        // Stored by reference, not copied. PhotoActionActivity passes a fresh sublist copy on each
        // loop step.
        this.pendingActions = pendingActions;
    }
}
