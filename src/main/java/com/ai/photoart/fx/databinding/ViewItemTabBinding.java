/*
 * Wraps a tab item layout whose root is a FrameLayout, resolving a tab button and a title text
 * view by id. inflate always builds the view unattached and adds it to the parent itself when
 * asked. It then hands the view to bind, which either returns the finished binding or throws,
 * naming the first view it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public final class ViewItemTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout btnTab;

    @NonNull
    public final TextView tvTabTitle;

    private ViewItemTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnTab,
            @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.btnTab = btnTab;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added by hand, yet still gets the parent's
        // layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was not found.
            id = R.id.btn_tab;
            FrameLayout btnTab = ViewBindings.findChildViewById(rootView, id);
            if (btnTab == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // rootView must itself be a FrameLayout, or this cast throws.
            return new ViewItemTabBinding((FrameLayout) rootView, btnTab, tvTabTitle);
        }
        // The exception message is built from the resource name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }
}
