/*
 * Builds a general confirm or message dialog from plain instance fields. Each static factory
 * creates a fresh fragment, sets the icon, title, description, button labels, optional ad layout
 * and listener, then calls show. onCreateView turns those fields into the layout, where a zero
 * resource id hides its view, and wires the close icon and both buttons to handlers that notify
 * the listener and then dismiss. Dismissal then reaches onDismiss, so after a click the listener
 * gets that click's callback followed by onDismiss. Nothing goes into the argument bundle, so
 * these fields hold only for the instance a factory built.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.databinding.DialogCommonBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoeditor.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

public class CommonDialogFragment extends BaseDialogFragment {


    /**
     * Picks VISIBLE or INVISIBLE for the close icon. Every factory here sets it false, so the icon
     * keeps its space in the layout but stays hidden.
     */
    private boolean showCloseIcon;
    /**
     * Resource ids here use zero to mean absent: onCreateView hides the matching view, except that
     * title and description first fall back to titleText and descText.
     */
    private int iconRes;
    private int titleRes;
    private int descRes;
    private int okRes;
    private int cancelRes;
    /**
     * Layout inflated into the ad container; zero means the dialog has no ad section.
     */
    private int layoutRes;
    /**
     * Only showExpired sets this.
     */
    private boolean reorderButtons;
    /**
     * May be null, as showMessage passes none, so every call on it is null-checked.
     */
    private ActionListener listener;
    /**
     * Plain-text title and description, used only when the matching resource id is zero;
     * showMessage is the only factory that sets them.
     */
    private String titleText;
    private String descText;

    /**
     * Every method has an empty default body, so callers override just the callbacks they need. In
     * onCreateView the close icon maps to onPrimary, the cancel button to onSecondary and the ok
     * button to onTertiary.
     */
    public interface ActionListener {

        default void onPrimary() {

        }

        default void onSecondary() {

        }

        default void onTertiary() {

        }

        default void onDismiss() {

        }
    }


    /**
     * Set in onCreateView; onDestroyView null-checks it before clearing the ad container.
     */
    private DialogCommonBinding binding;
    /**
     * First NativeViewMulti among the ad container's children, or null when no ad layout was
     * inflated or none was found. Its children are cleared in onDestroyView.
     */
    private NativeViewMulti adView;

    /**
     * Delete confirmation with no description. The ok button carries the delete label, so a
     * listener handles delete in onTertiary.
     */
    public static void showRemoveHistory(FragmentManager fragmentManager, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_delete_history;
            dialogFragment.titleRes = R.string.remove_generate_history_tips;
            dialogFragment.descRes = 0;
            dialogFragment.okRes = R.string.action_delete;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            // show commits a fragment transaction, which can throw IllegalStateException once the
            // host's state is saved. The catch used in every factory then logs the error, and no
            // dialog appears.
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button error dialog: cancelRes of zero hides the cancel button, leaving only ok,
     * which calls onTertiary.
     */
    public static void showErrorTips(FragmentManager fragmentManager, int descRes, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.error;
            dialogFragment.descRes = descRes;
            dialogFragment.okRes = R.string.ok;
            dialogFragment.cancelRes = 0;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel slot carries the delete label here, so onSecondary means delete and onTertiary
     * means re-upload.
     */
    public static void showExpired(FragmentManager fragmentManager, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_normal;
            dialogFragment.titleRes = R.string.expired;
            dialogFragment.descRes = R.string.expired_desc;
            dialogFragment.okRes = R.string.re_upload;
            dialogFragment.cancelRes = R.string.action_delete;
            dialogFragment.reorderButtons = true;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies an ad layout, so when AppSettings.hasVipType returns false a native ad is inflated
     * inside the dialog.
     */
    public static void showDiscardPhoto(FragmentManager fragmentManager, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.discard_photo;
            dialogFragment.descRes = R.string.discard_photo_desc;
            dialogFragment.okRes = R.string.discard;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = R.layout.ad_layout_dialog_discard;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title, description and ok label come from the caller; the icon and the cancel label are
     * fixed.
     */
    public static void showTitledDialog(FragmentManager fragmentManager, int titleRes, int descRes, int okRes, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okRes = okRes;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as showDiscardPhoto, including the ad layout, with its own title and description.
     */
    public static void showImageCloseConfirm(FragmentManager fragmentManager, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_emoji_bad;
            dialogFragment.titleRes = R.string.image_close_dialog_title;
            dialogFragment.descRes = R.string.image_close_dialog_tip;
            dialogFragment.okRes = R.string.discard;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = R.layout.ad_layout_dialog_discard;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No icon is shown. A zero for any other id hides that view too; for example, cancelRes 0
     * gives a single-button dialog.
     */
    public static void showCustomButtons(FragmentManager fragmentManager, int titleRes, int descRes, int ok, int cancelRes, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okRes = ok;
            dialogFragment.cancelRes = cancelRes;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller picks the top image and texts, while the button labels are fixed to delete and
     * cancel.
     */
    public static void showWithTopImage(FragmentManager fragmentManager, int topImg, int titleRes, int descRes, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = topImg;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okRes = R.string.action_delete;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No icon; the caller's texts with fixed discard and cancel buttons.
     */
    public static void showDiscardConfirm(FragmentManager fragmentManager
            , int titleRes, int descRes, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = titleRes;
            dialogFragment.descRes = descRes;
            dialogFragment.okRes = R.string.discard;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses raw strings: all text resource ids are zero, so onCreateView falls back to titleText
     * and descText, and a null string hides that view. With no listener, the got-it button only
     * dismisses.
     */
    public static void showMessage(FragmentManager fragmentManager
            , String titleStr, String descStr) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = 0;
            dialogFragment.titleRes = 0;
            dialogFragment.descRes = 0;
            dialogFragment.okRes = R.string.got_it;
            dialogFragment.cancelRes = 0;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = null;
            dialogFragment.titleText = titleStr;
            dialogFragment.descText = descStr;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The title and ok button share the report label; ok calls onTertiary.
     */
    public static void showReport(FragmentManager fragmentManager, ActionListener listener) {
        try {
            CommonDialogFragment dialogFragment = new CommonDialogFragment();
            dialogFragment.showCloseIcon = false;
            dialogFragment.iconRes = R.drawable.ic_dialog_unexpected_report;
            dialogFragment.titleRes = R.string.report;
            dialogFragment.descRes = R.string.unexpected_results_report_desc;
            dialogFragment.okRes = R.string.report;
            dialogFragment.cancelRes = R.string.cancel;
            dialogFragment.layoutRes = 0;
            dialogFragment.listener = listener;
            dialogFragment.show(fragmentManager, StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCommonBinding.inflate(inflater, container, false);
        binding.ivClose.setVisibility(showCloseIcon ? View.VISIBLE : View.INVISIBLE);
        if (iconRes != 0) {
            binding.ivIcon.setImageResource(iconRes);
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }

        // A resource id wins over text. If both are set, only the resource string shows.
        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        } else if (titleText != null) {
            binding.tvTitle.setText(titleText);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (descRes != 0) {
            binding.tvDesc.setText(descRes);
        } else if (descText != null) {
            binding.tvDesc.setText(descText);
        } else {
            binding.tvDesc.setVisibility(View.GONE);
        }

        if (okRes != 0) {
            binding.btnOk.setText(okRes);
        } else {
            binding.btnOk.setVisibility(View.GONE);
        }

        if (cancelRes != 0) {
            binding.btnCancel.setText(cancelRes);
        } else {
            binding.btnCancel.setVisibility(View.GONE);
        }

        if (reorderButtons) {
            // Move the ok button to the end of the button row
            binding.buttonContainer.removeView(binding.btnOk);
            // addView with no index appends the view. It must be removed first because a view
            // can't be added while it still has a parent.
            binding.buttonContainer.addView(binding.btnOk);
        }
        // The ad layout is inflated only when one was supplied and AppSettings.hasVipType returns
        // false for this context.
        if (layoutRes != 0 && !AppSettings.hasVipType(getContext())) {
            // With attachToRoot true, inflate returns the root, which is adContainer itself. The
            // loop therefore scans adContainer's direct children and keeps the first
            // NativeViewMulti.
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(layoutRes, binding.adContainer, true);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof NativeViewMulti) {
                    adView = (NativeViewMulti) viewGroup.getChildAt(i);
                    break;
                }
            }
        }

        // Each handler calls the listener before dismissing.
        binding.ivClose.setOnClickListener(this::onPrimaryClick);
        binding.btnOk.setOnClickListener(this::onTertiaryClick);
        binding.btnCancel.setOnClickListener(this::onSecondaryClick);
        if (savedInstanceState != null && okRes == 0) {
            // Texts, buttons and listener are not kept across recreation; close instead of showing an empty dialog
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the ad container and then the ad view's own children before the base class tears
        // down the view.
        if (binding != null) {
            binding.adContainer.removeAllViews();
        }
        if (adView != null) {
            adView.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Runs for each dismissal, including those made by the click handlers below. A listener
     * therefore receives onDismiss after whichever click callback fired.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * The listener is called first, then the dismiss, which in turn leads to onDismiss.
     */
    private void onPrimaryClick(View view) {
        if (listener != null) {
            listener.onPrimary();
        }
        dismissAllowingStateLoss();
    }

    private void onTertiaryClick(View view) {
        if (listener != null) {
            listener.onTertiary();
        }
        dismissAllowingStateLoss();
    }

    private void onSecondaryClick(View view) {
        if (listener != null) {
            listener.onSecondary();
        }
        dismissAllowingStateLoss();
    }

}
