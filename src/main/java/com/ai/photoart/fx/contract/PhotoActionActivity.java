package com.ai.photoart.fx.contract;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.StringDecoder;

import java.util.ArrayList;

/**
 * Process photo edit result
 */
public abstract class PhotoActionActivity extends BaseActivity {

    public final static String actionKey = StringDecoder.decode("", "");
    public final static String pendingActionsKey = StringDecoder.decode("", "");
    public final static String businessTypeKey = StringDecoder.decode("", "");

    @Nullable
    private PhotoAction currentAction;
    @Nullable
    private ArrayList<PhotoAction> pendingActions;
    @Nullable
    private String businessType;
    @NonNull
    public final NonNullResultCallback<String> resultCallback = (result) -> returnResult(result);
    @NonNull
    private final ContractResultLauncher<PhotoActionContract, String, String> resultLauncher;

    public PhotoActionActivity() {
        resultLauncher = registerContractLauncher(PhotoActionContract.forAction(
                        StringDecoder.decode("", "")),
                resultCallback);
    }

    /**
     * If there are pending actions, handle one of them
     *
     * @param pendingResult result output pending for next action or final result output
     * @return true means there are pending actions and have handled one of them, false means no pending actions
     */
    private boolean dispatchPendingActions(String pendingResult) {
        if (pendingActions == null) {
            return false;
        }

        PhotoAction launchAction = null;
        final PhotoActionContract contract = resultLauncher.getContract();
        for (int i = 0; i < pendingActions.size(); i++) {
            launchAction = pendingActions.get(i);
            contract.setAction(launchAction);
            contract.setPendingActions(new ArrayList<>(pendingActions.subList(i + 1,
                    pendingActions.size())));
            contract.setBusinessType(businessType);
            ActivityResultContract.SynchronousResult<String> synchronousResult =
                    contract.getSynchronousResult(this, pendingResult);
            if (synchronousResult == null) {
                break;
            }

            pendingResult = synchronousResult.getValue();
        }

        if (launchAction == null) {
            resultCallback.onActivityResult(pendingResult);
        } else {
            resultLauncher.launch(pendingResult);
        }
        return true;
    }

    private void returnResult(String resultOutput) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode("", ""), resultOutput);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Continue with pending actions if has, otherwise return result output
     *
     * @param pendingResult continue with pending actions if has otherwise return result output
     * @return true means there are pending actions and have handled one of them, false means no pending actions
     */
    public boolean continueWithPending(String pendingResult) {
        return dispatchPendingActions(pendingResult);
    }

    /**
     * Continue with pending actions if has, otherwise return result output
     *
     * @param pendingResult continue with pending actions or return result
     */
    public void proceed(String pendingResult) {
        if (!continueWithPending(pendingResult)) {
            resultCallback.onActivityResult(pendingResult);
        }
    }

    @Nullable
    protected PhotoAction getCurrentAction() {
        return currentAction;
    }

    @Nullable
    protected String getCurrentActionType() {
        return currentAction != null ? currentAction.getActionType() : null;
    }

    @Nullable
    protected String getBusinessType() {
        return businessType;
    }

    @Nullable
    protected ArrayList<PhotoAction> getPendingActions() {
        return pendingActions;
    }

    protected void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            currentAction = savedInstanceState.getParcelable(actionKey);
            pendingActions = savedInstanceState.getParcelableArrayList(pendingActionsKey);
            businessType = savedInstanceState.getString(businessTypeKey);
        } else if (intent != null) {
            currentAction = intent.getParcelableExtra(actionKey);
            pendingActions = intent.getParcelableArrayListExtra(pendingActionsKey);
            businessType = intent.getStringExtra(businessTypeKey);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.restoreState(savedInstanceState, getIntent());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(actionKey, currentAction);
        outState.putParcelableArrayList(pendingActionsKey, pendingActions);
        outState.putString(businessTypeKey, businessType);
    }

    @NonNull
    public abstract String getActivityTag();
}
