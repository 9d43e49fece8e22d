/*
 * Holds typed references to the view_ai_avatar_more_result layout: eight shaped images numbered 1
 * to 8, a more-result text and their ConstraintLayout root. It has no bindable variable, so apart
 * from base-class state it is a fixed set of view fields set once in the constructor. Every
 * inflate and bind overload forwards to ViewDataBinding with R.layout.view_ai_avatar_more_result
 * and uses the default component when none is passed. The framework supplies the concrete
 * subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ViewAiAvatarMoreResultBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView ivImg1;
    @NonNull
    public final ShapeableImageView ivImg2;
    @NonNull
    public final ShapeableImageView ivImg3;
    @NonNull
    public final ShapeableImageView ivImg4;
    @NonNull
    public final ShapeableImageView ivImg5;
    @NonNull
    public final ShapeableImageView ivImg6;
    @NonNull
    public final ShapeableImageView ivImg7;
    @NonNull
    public final ShapeableImageView ivImg8;
    /**
     * Root of the layout, filled from the constructor parameter named rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView tvMoreResult;

    /**
     * Views arrive in the order ivImg1 through ivImg8, then the root, then the text. All eight
     * images share one type, so passing them out of order would still compile but would swap which
     * field holds which image.
     */
    protected ViewAiAvatarMoreResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView ivImg1,
                                            ShapeableImageView ivImg2, ShapeableImageView ivImg3, ShapeableImageView ivImg4,
                                            ShapeableImageView ivImg5, ShapeableImageView ivImg6, ShapeableImageView ivImg7,
                                            ShapeableImageView ivImg8, ConstraintLayout rootView, CustomTextView tvMoreResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
        this.ivImg4 = ivImg4;
        this.ivImg5 = ivImg5;
        this.ivImg6 = ivImg6;
        this.ivImg7 = ivImg7;
        this.ivImg8 = ivImg8;
        // The parameter rootView lands in rootLayout; there is no field named rootView.
        this.rootLayout = rootView;
        this.tvMoreResult = tvMoreResult;
    }

    @NonNull
    public static ViewAiAvatarMoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or only takes layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewAiAvatarMoreResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewAiAvatarMoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Both deprecated overloads pass the same layout id, so every inflate path builds
        // view_ai_avatar_more_result.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_ai_avatar_more_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewAiAvatarMoreResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_ai_avatar_more_result, null, false, component);
    }

    public static ViewAiAvatarMoreResultBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAiAvatarMoreResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_ai_avatar_more_result.
        return (ViewAiAvatarMoreResultBinding) bind(component, view, R.layout.view_ai_avatar_more_result);
    }
}
