package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

/**
 * An activity-result launcher that keeps its contract, so callers can adjust the contract before launching.
 */
public interface ContractResultLauncher<T extends ActivityResultContract<I, O>, I, O> {

    @NonNull
    T getContract();

    default void launch(I input) {
        launch(input, null);
    }

    void launch(I input, @Nullable ActivityOptionsCompat options);

    void unregister();
}
