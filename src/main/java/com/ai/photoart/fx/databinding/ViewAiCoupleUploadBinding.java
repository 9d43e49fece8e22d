/*
 * Holds direct references to the children of the R.layout.view_ai_couple_upload view tree under a
 * LinearLayout root: three ImageView and CustomButtonView controls, three ImageView images, a
 * RecyclerView, and three plain View markers. Callers either inflate the layout, which always ends
 * in bind, or call bind on an existing root. bind resolves all ten children by id in a fixed order
 * and builds the instance only when every lookup succeeds. A constructed object therefore never
 * holds a null field, and a layout missing any id fails fast at bind time instead of later at use.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class ViewAiCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView btnSkip;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RecyclerView rvStyles;

  /**
   * These three fields are typed only as View, so the layout may use any View subclass for them
   * without breaking the lookup.
   */
  @NonNull
  public final View viewFemaleUploaded;

  @NonNull
  public final View viewMaleUploaded;

  @NonNull
  public final View viewSelected;

  /**
   * The constructor is private, so bind is the only way to create an instance and the non-null
   * guarantee on every field holds.
   */
  private ViewAiCoupleUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull CustomButtonView btnGenerate, @NonNull ImageView btnSkip, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ImageView ivPreview, @NonNull RecyclerView rvStyles, @NonNull View viewFemaleUploaded, @NonNull View viewMaleUploaded, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.btnSkip = btnSkip;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivPreview = ivPreview;
    this.rvStyles = rvStyles;
    this.viewFemaleUploaded = viewFemaleUploaded;
    this.viewMaleUploaded = viewMaleUploaded;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent, so it gets that parent's layout params, but it is not
    // attached yet. It is added by hand only when attachToParent is true, which requires a
    // non-null parent. The one-argument inflate passes null and false, so the result is detached.
    View root = inflater.inflate(R.layout.view_ai_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiCoupleUploadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to that
    // lookup. The order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      ImageView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rv_styles;
      // The generic findChildViewById infers RecyclerView from the assignment. A view with this id
      // that is not a RecyclerView would fail there with a ClassCastException rather than taking
      // the missing-id path.
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = R.id.view_female_uploaded;
      View viewFemaleUploaded = ViewBindings.findChildViewById(rootView, id);
      if (viewFemaleUploaded == null) {
        break missingId;
      }

      id = R.id.view_male_uploaded;
      View viewMaleUploaded = ViewBindings.findChildViewById(rootView, id);
      if (viewMaleUploaded == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // This line is reached only if all ten lookups returned non-null. A root that is not a
      // LinearLayout throws ClassCastException on the cast.
      return new ViewAiCoupleUploadBinding((LinearLayout) rootView, btnBack, btnGenerate, btnSkip, ivFemale, ivMale, ivPreview, rvStyles, viewFemaleUploaded, viewMaleUploaded, viewSelected);
    }
    // For example, with btn_back and btn_generate present but btn_skip absent, id is
    // R.id.btn_skip. The exception text then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
