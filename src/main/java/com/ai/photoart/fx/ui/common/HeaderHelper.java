package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Supplies the extra header row of an {@link ExpandableDataBoundListAdapter}.
 */
public interface HeaderHelper {

    @NonNull
    ViewDataBinding createView(@NonNull ViewGroup parent);

    void bindView(@NonNull ViewDataBinding binding);
}
