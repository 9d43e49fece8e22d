/*
 * Shows a five-star rating prompt and routes the user's choice to different actions. The view
 * starts with a thank-you text and a hidden submit button. Touching the star row picks a star
 * count from the touch's x position, redraws the stars, emoji and texts, and reveals the submit
 * button labelled for five stars or for fewer. Both buttons go through rateListener, an inner
 * RatingCallback built in onViewCreated: submitting five stars opens a store link and sets one
 * chance flag, fewer stars launch a share chooser and set another, and the cancel button closes,
 * rates or gives feedback depending on the selection. Every path logs an analytics event and ends
 * with dismissAllowingStateLoss, which does not throw once the host has saved its state.
 */
package com.ai.photoart.fx.ui.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.SystemUtils;
import com.ai.photoart.fx.databinding.DialogFiveRateTipBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoeditor.fx.R;
import com.quametix.common.utils.LogUtils;

/**
 * Usage rating dialog
 */

public class FiveRateTipDialogFragment extends BaseDialogFragment {


    /**
     * Shows a new instance with an empty tag. Any exception from show, for example a commit after
     * the host has saved its state, is only printed, so the prompt is silently skipped.
     */
    public static void showDialog(FragmentManager manager) {
        try {
            FiveRateTipDialogFragment mDialog = new FiveRateTipDialogFragment();
            mDialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreateView and used by every view update below.
     */
    private DialogFiveRateTipBinding binding;
    /**
     * Created in onViewCreated; the null checks in the click handlers cover any click before that
     * point.
     */
    private RatingCallback rateListener;
    /**
     * Star count from 0 to 5. It stays 0 until the first touch lands on a star, and a touch
     * outside every star leaves it unchanged.
     */
    private int selectedStars = 0;
    /**
     * Last touch x in the star row's coordinates, used for the log line and the bound comparisons
     * in onStarTouch.
     */
    private float touchX;


    /**
     * rating callback
     */
    public interface RatingCallback {
        /**
         * Receives the star count. When reached from onSubmitClick the count is 1 to 4, since five
         * stars go to onRateStore instead.
         */
        void onRatingSubmitted(int stars);

        /**
         * Fired from the cancel button when five stars are selected.
         */
        void onRateUs();

        /**
         * Fired from the cancel button when one to four stars are selected.
         */
        void onFeedback();

        /**
         * Fired from the submit button when five stars are selected.
         */
        void onRateStore();

        /**
         * Fired from the cancel button while no star has been chosen and the submit button is
         * still hidden.
         */
        void onClose();
    }

    /**
     * Looks up the installed application label for a decoded package name. It returns null on any
     * exception, for example when that package is not installed or the fragment has no context;
     * showStarRating then falls back to a decoded default.
     */
    private String getStoreAppName() {
        try {
            PackageManager packageManager = getContext().getPackageManager();
            String packageName = StringDecoder.decode("", "");
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the fragment's theme, and the key listener lets onBackKey handle Back
        // itself.
        Dialog dialog = new Dialog(getContext(),getTheme());
        dialog.setOnKeyListener((dialog1,keyCode,event)-> onBackKey(dialog1,keyCode,event));
        dialog.setOnCancelListener(dialog1 -> onCancelled(dialog1));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFiveRateTipBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        rateListener = new RatingCallback() {
            @Override
            public void onRatingSubmitted(int stars) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // shareApp catches its own exceptions, so flag C is still set and the dialog
                // dismissed even when no chooser appears.
                shareApp();
                AppSettings.ChanceFlags.setFlagC(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onRateUs() {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onFeedback() {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                dismissAllowingStateLoss();
            }

            @Override
            public void onRateStore() {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Flag B is recorded only on this five-star path, and flag C only on the
                // lower-star share path.
                SystemUtils.openStoreLink(getContext(), StringDecoder.decode("", ""));
                AppSettings.ChanceFlags.setFlagB(getContext());
                dismissAllowingStateLoss();
            }

            @Override
            public void onClose() {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                dismissAllowingStateLoss();
            }
        };
        setupViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupViews() {
        // Resets the header to the initial thank-you state; showStarRating overwrites these on the
        // first star touch.
        binding.ivEmoji.setImageResource(R.drawable.ic_dialog_rate_top);
        binding.tvTitle.setText(R.string.thanks_for_your_support);
        binding.tvContent.setText(R.string.give_us_five_star);
        binding.btnCancel.setOnClickListener(view-> onActionButtonClick(view));
        // The submit button stays hidden until a star is chosen. Its visibility is what
        // onActionButtonClick reads to tell whether a rating exists.
        binding.btnSubmit.setVisibility(View.GONE);
        binding.btnSubmit.setOnClickListener(view-> onSubmitClick(view));
        // The listener returns true for every event, so the row receives the whole gesture and
        // dragging along it keeps updating the selection.
        binding.layoutStars.setOnTouchListener((v, event)-> onStarTouch(v, event));
    }

    private void onActionButtonClick(View view) {
        // Ignores clicks on a hidden button, then disables it so a repeated tap cannot fire a
        // second callback before the dismissal completes.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);
        if (rateListener != null) {
            // A hidden submit button means no star was picked yet, so the action is a plain close.
            if (binding.btnSubmit.getVisibility() != View.VISIBLE) {
                rateListener.onClose();
                return;
            }
            // Five stars maps to onRateUs and any other count to onFeedback. Only the logged event
            // differs, since both then dismiss.
            if (selectedStars == 5) {
                rateListener.onRateUs();
            } else {
                rateListener.onFeedback();
            }
        }
    }

    /**
     * Reachable only after a star is picked, because the button is hidden until then. Five stars
     * go to the store path, and 1 to 4 go to the share path.
     */
    private void onSubmitClick(View view) {
        if (this.rateListener != null) {
            if (this.selectedStars == 5) {
                this.rateListener.onRateStore();
            } else {
                this.rateListener.onRatingSubmitted(this.selectedStars);
            }
        }
    }

    // Selects the star whose horizontal bounds contain the touch position
    private boolean onStarTouch(View v, MotionEvent event) {
        touchX = event.getX();
        LogUtils.logTaggedDebug(StringDecoder.decode("", "") , StringDecoder.decode("", "") + touchX);
        // Comparisons are strict and run from star 1 to star 5, so a touch on an exact edge or in
        // a gap between stars changes nothing. Example: with star 3 spanning 200 to 260 and x =
        // 230, the tests for stars 1 and 2 fail and the third branch selects 3. The bounds come
        // from getLeft and getRight, which are relative to each star's parent, while x is relative
        // to layoutStars.
        if (touchX > binding.ivStar1.getLeft()
                && touchX < binding.ivStar1.getRight()) {
            showStarRating(1);
            selectedStars = 1;
        } else if (touchX > binding.ivStar2.getLeft()
                && touchX < binding.ivStar2.getRight()) {
            showStarRating(2);
            selectedStars = 2;
        } else if (touchX > binding.ivStar3.getLeft()
                && touchX < binding.ivStar3.getRight()) {
            showStarRating(3);
            selectedStars = 3;
        } else if (touchX > binding.ivStar4.getLeft()
                && touchX < binding.ivStar4.getRight()) {
            showStarRating(4);
            selectedStars = 4;
        }  else if (touchX > binding.ivStar5.getLeft()
                && touchX < binding.ivStar5.getRight()) {
            showStarRating(5);
            selectedStars = 5;
        }
        return true;
    }

    /**
     * Only the release of Back is handled: it dismisses and then calls onCancel itself, and
     * returning true stops the dialog's own processing of that event. The press and all other keys
     * return false and fall through.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss();
                onCancel(dialog);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a cancel of the dialog into a dismissal that does not throw after state is saved.
     */
    private void onCancelled(DialogInterface dialog) {
        dismissAllowingStateLoss();
    }

    private void showStarRating(int star) {
        // Label and visibility are set before the per-star artwork, so every touch on a star also
        // reveals the submit button with the matching text.
        binding.btnSubmit.setText((star == 5) ? R.string.rate_us : R.string.feedback);
        binding.btnSubmit.setVisibility(View.VISIBLE);
        // Each case sets all five star images, so lowering the rating turns the higher stars back
        // off. One and two stars show the bad emoji, three the normal one, and four and five the
        // good one. Values outside 1 to 5 change only the button.
        switch (star) {
            case 1:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_bad);
                binding.tvTitle.setText(R.string.rate_dialog_1_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 2:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_bad);
                binding.tvTitle.setText(R.string.rate_dialog_2_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 3:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_normal);
                binding.tvTitle.setText(R.string.rate_dialog_3_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 4:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_off);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_good);
                binding.tvTitle.setText(R.string.rate_dialog_4_stars_txt);
                binding.tvContent.setText(R.string.welcome_feedback);
                break;
            case 5:
                binding.ivStar1.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar2.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar3.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar4.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivStar5.setImageResource(R.drawable.ic_dialog_rate_star_on);
                binding.ivEmoji.setImageResource(R.drawable.ic_dialog_emoji_good);
                binding.tvTitle.setText(R.string.rate_dialog_5_stars_txt);
                String appName = getStoreAppName();
                // A null or empty label falls back to a decoded default before it fills the
                // to_store template.
                appName = TextUtils.isEmpty(appName) ? StringDecoder.decode("", "") : appName;
                binding.tvContent.setText(getString(R.string.to_store, appName));
                break;
        }
    }

    /**
     * Builds an intent from a decoded action, extras and type, one extra being a decoded prefix
     * followed by the app name, and starts it through a chooser. Any exception, such as from a
     * null context, is printed and swallowed, so callers continue regardless.
     */
    public void shareApp() {
        try {
            Intent sharingIntent = new Intent(StringDecoder.decode("", ""));
            sharingIntent.putExtra(StringDecoder.decode("", ""), new String[] {StringDecoder.decode("", ""),});
            sharingIntent
                    .putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getString(R.string.app_name));
            sharingIntent.putExtra(StringDecoder.decode("", ""), "");
            sharingIntent.setType(StringDecoder.decode("", ""));
            getContext().startActivity(Intent.createChooser(sharingIntent,
                    StringDecoder.decode("", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
