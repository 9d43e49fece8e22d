/*
 * Inflates and binds the baby-gender selection dialog, keeping a confirm button and two gender
 * option layouts as final fields. bind locates the three children by layout id and passes them to
 * the constructor. The constructor stores them under field names that differ from those ids. A
 * missing child makes bind throw a NullPointerException carrying that child's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoeditor.fx.R;

public final class DialogSelectBabyGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnConfirm;

  @NonNull
  public final LinearLayout layoutGirl;

  @NonNull
  public final LinearLayout layoutBoy;

  /**
   * The parameters follow the layout ids and are stored under other names: btnContinue becomes
   * btnConfirm, itemGenderFemale becomes layoutGirl, and itemGenderMale becomes layoutBoy.
   */
  private DialogSelectBabyGenderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale) {
    this.rootView = rootView;
    this.btnConfirm = btnContinue;
    this.layoutGirl = itemGenderFemale;
    this.layoutBoy = itemGenderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true with a null parent, the addView call
    // below throws.
    View root = inflater.inflate(R.layout.dialog_select_baby_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return, and id then holds the first lookup that came back null.
    missingId: {
      // This lookup fills the btnConfirm field.
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      LinearLayout itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      LinearLayout itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      // Constructor arguments are positional, so swapping the two layout arguments would silently
      // swap layoutGirl and layoutBoy.
      return new DialogSelectBabyGenderBinding((LinearLayout) rootView, btnContinue,
          itemGenderFemale, itemGenderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of the missing id.
    throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
  }
}
