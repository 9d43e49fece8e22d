/*
 * Declares the data-binding holder for the pattern panel: nine typed view fields plus a bindable
 * PatternInfo variable. Every inflate and bind overload ends in a variant that takes a binding
 * component, and uses DataBindingUtil's default component when none is given. Those variants call
 * into ViewDataBinding, which creates the concrete subclass registered for
 * scroll_page_view_pattern. The abstract setter leaves to that subclass how the variable is stored
 * and whether views react to it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternInfo;

public abstract class ScrollPageViewPatternBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final ImageView btnNone;

  @NonNull
  public final LinearLayout lySeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbBorder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Read through getPatternInfo and written only by subclasses via setPatternInfo; null until a
   * value is set.
   */
  @Bindable
  protected PatternInfo mPatternInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is handed
   * unchanged to ViewDataBinding.
   */
  protected ScrollPageViewPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDone, ImageView btnExtend, ImageView btnNone,
      LinearLayout lySeekBar, RecyclerView recyclerView, SeekBar sbBorder, TabLayout tabLayout,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.btnNone = btnNone;
    this.lySeekBar = lySeekBar;
    this.recyclerView = recyclerView;
    this.sbBorder = sbBorder;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setPatternInfo(@Nullable PatternInfo patternInfo);

  @Nullable
  public PatternInfo getPatternInfo() {
    return mPatternInfo;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, root receives the inflated view
   * and must be non-null.
   */
  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's root starts out detached.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every three- and four-argument inflate ends here, so any change to how this layout is
    // inflated belongs in this call.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, root, attachToRoot, component);
  }

  public static ScrollPageViewPatternBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollPageViewPatternBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScrollPageViewPatternBinding)bind(component, view, R.layout.scroll_page_view_pattern);
  }
}
