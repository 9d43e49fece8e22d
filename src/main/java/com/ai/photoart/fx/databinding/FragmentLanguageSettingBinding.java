/*
 * Declares the data-binding base type for the fragment_language_setting layout. It exposes eight
 * views as final fields, and a concrete subclass supplies them in its constructor. The static
 * inflate and bind methods all go through the data-binding library, which builds that subclass for
 * the layout id. The overloads without a component argument fill in the default binding component
 * before delegating.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

public abstract class FragmentLanguageSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomTextView btnOk;
    /**
     * Holds the RelativeLayout with id ly_ad_container.
     */
    @NonNull
    public final RelativeLayout adContainerLayout;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final NativeViewMulti nativeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * _bindingComponent, _root and _localFieldCount go to the base class. The remaining arguments
     * are stored as given, with lyAdContainer kept as adContainerLayout.
     */
    protected FragmentLanguageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer, ImageView btnBack, CustomTextView btnOk,
        RelativeLayout lyAdContainer, LinearLayout lyTitle, NativeViewMulti nativeView,
        RecyclerView recyclerView, CustomTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.btnOk = btnOk;
        this.adContainerLayout = lyAdContainer;
        this.lyTitle = lyTitle;
        this.nativeView = nativeView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload below, which inflates unattached with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component and then the four-argument overload, so every inflate
        // call ends in inflateInternal with this layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library created for it,
        // cast to this type.
        return ViewDataBinding.<FragmentLanguageSettingBinding>inflateInternal(inflater, R.layout.fragment_language_setting, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentLanguageSettingBinding>inflateInternal(inflater, R.layout.fragment_language_setting, null, false, component);
    }
    public static FragmentLanguageSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLanguageSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast expects the library to have built this layout's binding type for the given
        // view.
        return (FragmentLanguageSettingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_language_setting);
    }
}
