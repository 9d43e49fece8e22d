/*
 * Binds the views of the dialog_five_rate_tip layout to typed public fields: a cancel image, a
 * submit text, an emoji image, a row of five star images, an unlock panel, and title and content
 * text. Callers then need no repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds every required child by id and either returns a fully filled
 * instance or throws, naming the first absent id. All fields are final and set once, so an
 * instance never changes after construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoeditor.fx.R;

public final class DialogFiveRateTipBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout, and handed back by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view with id btn_close. Field names here differ from the layout ids: btnSubmit is
   * btn_next, ivEmoji is iv_top, layoutStars is ly_stars, ivStar1 to ivStar5 are
   * rate_dialog_star_1 to rate_dialog_star_5, and tvContent is tv_desc.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CustomTextView btnSubmit;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout layoutStars;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each of the twelve
   * child arguments was found. References are stored exactly as passed.
   */
  private DialogFiveRateTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnNext, @NonNull ImageView ivTop, @NonNull LinearLayout lyStars,
      @NonNull ConstraintLayout lyUnlock, @NonNull ImageView rateDialogStar1,
      @NonNull ImageView rateDialogStar2, @NonNull ImageView rateDialogStar3,
      @NonNull ImageView rateDialogStar4, @NonNull ImageView rateDialogStar5,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnClose;
    this.btnSubmit = btnNext;
    this.ivEmoji = ivTop;
    this.layoutStars = lyStars;
    this.lyUnlock = lyUnlock;
    this.ivStar1 = rateDialogStar1;
    this.ivStar2 = rateDialogStar2;
    this.ivStar3 = rateDialogStar3;
    this.ivStar4 = rateDialogStar4;
    this.ivStar5 = rateDialogStar5;
    this.tvContent = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiveRateTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiveRateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // holding back attachment until the explicit addView below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_five_rate_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveRateTipBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id still set to the lookup that failed; the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_stars;
      LinearLayout lyStars = ViewBindings.findChildViewById(rootView, id);
      if (lyStars == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.rate_dialog_star_1;
      ImageView rateDialogStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogStar1 == null) {
        break missingId;
      }

      id = R.id.rate_dialog_star_2;
      ImageView rateDialogStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogStar2 == null) {
        break missingId;
      }

      id = R.id.rate_dialog_star_3;
      ImageView rateDialogStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogStar3 == null) {
        break missingId;
      }

      id = R.id.rate_dialog_star_4;
      ImageView rateDialogStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogStar4 == null) {
        break missingId;
      }

      id = R.id.rate_dialog_star_5;
      ImageView rateDialogStar5 = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogStar5 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout. It runs only
      // after all twelve children were found.
      return new DialogFiveRateTipBinding((FrameLayout) rootView, btnClose, btnNext, ivTop, lyStars,
          lyUnlock, rateDialogStar1, rateDialogStar2, rateDialogStar3, rateDialogStar4,
          rateDialogStar5, tvDesc, tvTitle);
    }
    // Reached only through a break, so id is a real resource id, and getResourceName returns its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded text followed by that name, so a missing tv_title makes
    // the message end in id/tv_title.
    throw new NullPointerException(StringDecoder.decode("", "")
        .concat(missingId));
  }
}
