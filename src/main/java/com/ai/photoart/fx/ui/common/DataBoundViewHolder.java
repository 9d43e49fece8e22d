/*
 * View holder that keeps a data binding and uses its root view as the row, so adapters reach the
 * views through the binding.
 */
package com.ai.photoart.fx.ui.common;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBoundViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public DataBoundViewHolder(final T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
