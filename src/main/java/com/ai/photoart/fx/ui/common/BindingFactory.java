/*
 * Contract for creating a data binding inside a parent view group and then filling it.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public interface BindingFactory {

    ViewDataBinding createBinding(ViewGroup parent);

    void bindBinding(ViewDataBinding binding);
}
