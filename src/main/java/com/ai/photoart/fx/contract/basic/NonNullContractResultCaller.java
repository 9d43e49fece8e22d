package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

/**
 * A component that registers contracts and hands their non-null results to a callback.
 */
public interface NonNullContractResultCaller {

    @NonNull
    <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I, O>
    registerContractLauncher(@NonNull T contract, @NonNull NonNullResultCallback<O> callback);
}
