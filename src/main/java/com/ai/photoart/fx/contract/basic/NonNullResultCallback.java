package com.ai.photoart.fx.contract.basic;

import androidx.annotation.NonNull;

/**
 * Activity-result callback that is only called with a non-null result.
 */
public interface NonNullResultCallback<O> {

    void onActivityResult(@NonNull O result);
}
