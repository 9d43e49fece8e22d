/*
 * Shows a non-cancelable dialog for entering a redemption code. The keyboard comes up on a short
 * delay, and the IME action key acts as a press of OK. Empty input shakes the field. Non-empty
 * input goes to the listener, whose boolean result decides between dismissing (true) and shaking
 * (false). A global-layout listener pads the root's bottom by how much the visible window frame
 * has shrunk, keeping the dialog above the keyboard.
 */
package com.ai.photoart.fx.ui.dialog;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogRedemptionCodeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

public class RedemptionCodeDialogFragment extends BaseDialogFragment {

    private DialogRedemptionCodeBinding binding;
    /**
     * Not kept across recreation; with no listener, OK dismisses without checking the code.
     */
    private RedemptionCodeListener callback;

    public interface RedemptionCodeListener {
        boolean onCodeEntered(String code);

        void onCancel();
    }


    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, search, or any event carrying the Enter key code is routed through the OK button,
        // so it gets the same validation; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            binding.btnOk.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * Runs via postDelayed so the field is attached before focus is requested and the soft
     * keyboard is shown through the system service looked up by decoded name.
     */
    private void focusInput() {
        binding.etInput.requestFocus();
        if (null != getContext()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode("", ""));
            imm.showSoftInput(binding.etInput, 0);
        }
    }

    private void onCancelClick(View view) {
        if (null != callback) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private void onSubmitClick(View view) {
        Editable s = binding.etInput.getText();
        if (null == s || TextUtils.isEmpty(s.toString())) {
            // Shake feedback: animates a decoded property of the input through 0, 25, −25, 15,
            // −15, 6, −6, 0 over 500 ms, a decaying swing that ends back at 0.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.etInput,
                    StringDecoder.decode("", ""),
                    0f, 25, -25, 15, -15, 6, -6, 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
        } else {
            if (null != callback) {
                // The listener decides validity: true means the code was accepted and the dialog
                // closes; false keeps it open for another try.
                if (callback.onCodeEntered(s.toString())) {
                    dismissAllowingStateLoss();
                } else {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.etInput, StringDecoder.decode("", ""),
                            0f, 25, -25, 15, -15, 6, -6, 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }


    public static void open(FragmentManager fragmentManager, RedemptionCodeListener callback) {
        RedemptionCodeDialogFragment f = new RedemptionCodeDialogFragment();
        try {
            f.callback = callback;
            // 0 is DialogFragment.STYLE_NORMAL; the theme comes from InputDialog.
            f.setStyle(0, R.style.InputDialog);
            f.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 根据可见区域高度变化给根布局加底部内边距，避免被软键盘遮挡
    private void listenForKeyboard() {
        final View root = binding.getRoot();
        // The anonymous listener keeps two fields across layouts: previousHeight is the first
        // visible-frame height seen, and lastDiff is the padding last applied. It is never
        // removed, so it runs for every layout of the root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int previousHeight = 0;
            int lastDiff = 0;

            @Override
            public void onGlobalLayout() {
                Rect displayFrame = new Rect();
                root.getWindowVisibleDisplayFrame(displayFrame);
                int screenHeight = displayFrame.height();
                // The first layout only records the baseline; later heights are measured against
                // it.
                if (previousHeight == 0) {
                    previousHeight = screenHeight;
                    return;
                }
                // Example: baseline 2000 px, keyboard shows and the frame drops to 1200 → diff 800
                // and bottom padding 800; keyboard hides → diff 0 and the padding is cleared.
                int diff = previousHeight - screenHeight;

                // Skipping an unchanged diff avoids setPadding, which would request another layout
                // and call this listener again.
                if (lastDiff == diff) {
                    return;
                } else {
                    lastDiff = diff;
                }

                binding.getRoot().setPadding(0, 0, 0, diff);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRedemptionCodeBinding.inflate(inflater, container, false);
        binding.etInput.setOnEditorActionListener(this::onEditorAction);

        // Waits 150 ms before focusing and showing the keyboard.
        binding.etInput.postDelayed(this::focusInput, 150);

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onSubmitClick);
        if (null != savedInstanceState && null == callback) {
            // The callback is not kept across recreation; close instead of an OK button that redeems nothing
            dismissAllowingStateLoss();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside taps no longer close the dialog; only the cancel button and the
        // OK outcomes dismiss it.
        setCancelable(false);

        listenForKeyboard();
    }
}
