/*
 * Gates paid actions and supplies shared plumbing for every activity. handleLimitCondition and
 * checkCreditsAndRun decide whether a Runnable runs now, shows a limit message, or opens billing.
 * In the billing case, waitForBillingAndRun listens on RxBus for a BillingUtmParams event with a
 * matching tag, waits until the activity is resumed, then runs the whole check again.
 * billingSubscription holds the one pending wait shared by waitForBillingAndRun and
 * waitForDelayAndRun, so starting either cancels the other, and onDestroy cancels it too.
 */
package com.ai.photoart.fx.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.SplashActivity;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.BillingUtmParams;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.basic.NonNullContractResultCaller;
import com.ai.photoart.fx.contract.basic.NonNullResultCallback;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoeditor.fx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxbus.RxBus;
import rxutil.RxTransformers;

public abstract class BaseActivity extends AppCompatActivity implements NonNullContractResultCaller {

    /**
     * Static, so every activity in the process shares it. onResume sets it to true when the intro
     * has not been shown and this is neither the splash nor the main activity; nothing here resets
     * it.
     */
    public static boolean sNeedsRefresh = false;
    public static boolean resumeAdPending = false;

    /**
     * Built lazily by getRecycledViewPool, so the lists in this activity share one pool until
     * onDestroy clears it.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * At most one loading dialog is tracked; showLoadingDialogWithText does nothing while this is
     * non-null.
     */
    private CommonLoadingDialogFragment loadingDialog;
    /**
     * The single pending wait; disposeSubscription cancels it before a new one is stored.
     */
    private Disposable billingSubscription;

    /**
     * Set only when a registered contract delivers a non-null result, and cleared by onPause or
     * consumeActivityResult.
     */
    public boolean hasActivityResult = false;

    private void disposeSubscription() {
        if (billingSubscription != null && !billingSubscription.isDisposed()) {
            billingSubscription.dispose();
        }
    }

    /**
     * Used as the post-billing action, so the limit check runs again with a freshly read VIP type
     * instead of running the action blindly.
     */
    private void runAfterLimitCheck(LimitCondition limitCondition, BillingUtm billingUtm, Runnable runnable) {
        handleLimitCondition(limitCondition, billingUtm, runnable);
    }

    private void deliverActivityResult(NonNullResultCallback callback, Object output) {
        if (output != null) {
            hasActivityResult = true;
            callback.onActivityResult(output);
        }
    }

    private static boolean matchesBillingTag(BillingUtm utm, BillingUtmParams params) throws Exception {
        return Objects.equals(params.getTag(), utm.getTag());
    }

    private boolean isCreatedState(BillingUtmParams params) throws Exception {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    /**
     * Each matching event starts its own 20 ms ticker. The first tick that passes the resumed
     * filter disposes the whole chain, which stops every ticker.
     */
    private static ObservableSource<Long> createIntervalDelay(BillingUtmParams params) throws Exception {
        return Observable.interval(20, TimeUnit.MILLISECONDS);
    }

    private boolean isResumedAfterDelay(Long value) throws Exception {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Disposing first makes the runnable fire once, even though the interval would otherwise keep
     * ticking.
     */
    private void disposeAndRunOnce(Runnable runnable, Long value) throws Exception {
        disposeSubscription();
        runnable.run();
    }

    private boolean isResumedState(Long value) throws Exception {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void disposeAndRunDelayed(Runnable runnable, Long value) throws Exception {
        disposeSubscription();
        runnable.run();
    }

    /**
     * factCost is a signed change to the balance, so a cost arrives as a negative number. Example:
     * 5 credits with factCost -3 gives 2, which is at least 0, so the runnable runs. With 2
     * credits and -3 the sum is -1, so premium users get credits billing and others get VIP
     * billing. With no user info loaded, the runnable never runs.
     */
    public void checkCreditsAndRun(int factCost, @NonNull final BillingUtm billingUtm,
                                    @NonNull Runnable runnable) {
        UserInfo userInfo = UserInfoHolder.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getCreditNum() + factCost >= 0) {
                // Available
                runnable.run();
            } else {
                if (userInfo.isPremium()) {
                    // Launch credits billing
                    BillingManager.launchCreditsBilling(this, billingUtm);
                } else {
                    // Launch vip billing
                    BillingManager.launchBilling(this, billingUtm);
                }
            }
        } else {
            // Launch vip billing
            BillingManager.launchBilling(this, billingUtm);
        }
    }

    /**
     * Branches on limitCondition.checkLimit for the current VIP type. A result of 1 waits for
     * billing and then re-checks. A result of 2 passes the negated credit number to
     * checkCreditsAndRun. Any other result runs the action at once for VIP type 0; for other types
     * it runs only while AppSettings.isPremiumGenExhausted is false, and otherwise shows a
     * message.
     */
    public void handleLimitCondition(LimitCondition limitCondition, final BillingUtm billingUtm,
                                      Runnable runnable) {
        int vipType = AppSettings.getVipType(this);
        // Check condition for limit
        int check = limitCondition.checkLimit(vipType);
        if (check == 1) {
            // Vip only
            waitForBillingAndRun(billingUtm, () -> runAfterLimitCheck(limitCondition, billingUtm, runnable));
        } else if (check == 2) {
            // Check credits
            checkCreditsAndRun(-limitCondition.getCreditNum(), billingUtm, runnable);
        } else {
            if (vipType == 0) {
                runnable.run();
            } else {
                if (AppSettings.isPremiumGenExhausted(this)) {
                    CommonDialogFragment.showMessage(getSupportFragmentManager(),
                            getString(R.string.frequency_limit_title),
                            getString(R.string.frequency_limit_desc));
                } else {
                    runnable.run();
                }
            }
        }
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        if (recycledViewPool == null) {
            recycledViewPool = HomeStylesAdapter.createRecycledViewPool();
        }
        return recycledViewPool;
    }

    /**
     * Handle error code from server or api
     *
     * @param errorCode  {@link ErrorCode}
     * @param billingUtm the billing source passed on to the billing screen
     */
    public void handleErrorCode(@NonNull ErrorCode errorCode, @NonNull final BillingUtm billingUtm) {
        // Only these three codes react; any other code is ignored with no message.
        switch (errorCode) {
            case FORBIDDEN:
                // Access denied
                Toast.makeText(this, R.string.access_denied_, Toast.LENGTH_SHORT).show();
                BillingManager.launchBilling(this, billingUtm);
                break;
            case ILLEGAL_ACCESS:
                Toast.makeText(this, R.string.benefit_expired_, Toast.LENGTH_SHORT).show();
                BillingManager.launchBilling(this, billingUtm);
                break;
            case INSUFFICIENT_CREDIT:
                // Insufficient credits
                boolean hasNoVip = !AppSettings.hasVipType(this);
                if (hasNoVip) {
                    Toast.makeText(this, R.string.benefit_expired_, Toast.LENGTH_SHORT).show();
                    BillingManager.launchBilling(this, billingUtm);
                } else {
                    Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
                    BillingManager.launchCreditsBilling(this, billingUtm);
                }
                break;
            default:
                break;
        }
    }

    public void dismissLoadingDialog() {
        // While finishing or destroyed, the dialog is left alone and the field keeps its
        // reference.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            // Avoid the commit exception
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * Reports each delivered result once: the flag is cleared as it is read, so a second call
     * returns false until another non-null result arrives.
     */
    public boolean consumeActivityResult() {
        if (hasActivityResult) {
            hasActivityResult = false;
            return true;
        }
        return false;
    }

    public boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Subscribes before opening billing, so a matching event posted while billing is shown is
     * already being listened for. Events that arrive below CREATED are dropped. The 20 ms polling
     * then holds the runnable back until the activity is resumed again.
     */
    public void waitForBillingAndRun(@NonNull BillingUtm utm, @NonNull Runnable runnable) {
        disposeSubscription();
        billingSubscription = RxBus.getInstance().toObservable(BillingUtmParams.class)
                /*--- Filter bus with category ---*/
                .filter(billingUtmParams -> matchesBillingTag(utm, billingUtmParams))
                /*--- Requires to be in a created state (at least) ---*/
                .filter(billingUtmParams -> isCreatedState(billingUtmParams))
                /*--- Poll every 20 ms ---*/
                .flatMap(billingUtmParams -> createIntervalDelay(billingUtmParams))
                /*--- Requires to be in a resumed state (at least) ---*/
                .filter(aLong -> isResumedAfterDelay(aLong))
                .compose(RxTransformers.applySchedulers())
                .subscribe(aLong -> disposeAndRunOnce(runnable, aLong));
        // Pay for it or upgrade vip
        BillingManager.launchBilling(this, utm);
    }

    /**
     * Runs the runnable on the first 20 ms tick at which the activity is at least resumed, then
     * stops. For example, if called while paused, it fires within about 20 ms after onResume.
     */
    public void waitForDelayAndRun(Runnable runnable) {
        disposeSubscription();
        billingSubscription = Observable.interval(20, TimeUnit.MILLISECONDS)
                /*--- Check resumed state (at least) ---*/
                .filter(aLong -> isResumedState(aLong))
                .compose(RxTransformers.applySchedulers())
                .subscribe(aLong -> disposeAndRunDelayed(runnable, aLong));
    }

    public void showLoadingDialog() {
        showLoadingDialogWithText(null);
    }

    /**
     * A call made while a dialog is already tracked keeps the existing dialog and ignores the new
     * text.
     */
    public void showLoadingDialogWithText(CharSequence text) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialogFragment.showWithText(getSupportFragmentManager(), text);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        final Resources resources = newBase.getResources();
        final Configuration config = resources.getConfiguration();
        final String language = AppSettings.LanguagePrefs.getLanguage(newBase);
        final Locale locale;
        // An empty saved language falls back to Locale.getDefault(), which LocaleList.setDefault
        // below may already have changed in an earlier activity.
        if (!TextUtils.isEmpty(language)) {
            locale = Locale.forLanguageTag(language);
        } else {
            locale = Locale.getDefault();
        }
        // Avoid too large font
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The ratio is capped at 1.15. For example, density 2.0 with scaledDensity 2.6 gives 1.3,
        // which is cut to 1.15, while a ratio of 0.9 stays 0.9.
        config.fontScale = Math.min((metrics.scaledDensity / metrics.density), 1.15f);
        config.setLocale(locale);
        LocaleList default_ll = new LocaleList(locale);
        // Changes the process-wide default locale list, not only this context.
        LocaleList.setDefault(default_ll);
        config.setLocales(default_ll);
        Context context = newBase.createConfigurationContext(config);
        // Keep the adjusted configuration when an override configuration is applied
        super.attachBaseContext(new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    // setTo copies every field of the adjusted config into the incoming override,
                    // so AppCompat's own override cannot revert the locale or font scale.
                    overrideConfiguration.setTo(config);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    public void finishAfterTransition() {
        // UPSIDE_DOWN_CAKE is API 34; earlier versions finish at once with no exit transition.
        if (isAndroid14OrLater()) {
            super.finishAfterTransition();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated. If no user is logged in at that
        // point, an event tagged with this class name is logged and user info is reloaded, and the
        // result is ignored.
        if (savedInstanceState != null) {
            if (!UserInfoHolder.getInstance().isLoggedIn()) {
                AnalyticsLogger.logEventWithValue(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + this.getClass().getSimpleName());
                UserInfoLoader.getUserInfo().subscribe();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending wait from running its runnable on a destroyed activity.
        disposeSubscription();
        if (recycledViewPool != null) {
            recycledViewPool.clear();
            recycledViewPool = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both the platform home id and the home id in the com.appsflyer R class act as Up.
        if (id == android.R.id.home || id == com.appsflyer.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here means the flag covers only results delivered since the last pause.
        hasActivityResult = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!(this instanceof SplashActivity) && !(this instanceof MainActivity)) {
            if (!AppSettings.isIntroShown(this)) {
                sNeedsRefresh = true;
            }
        }
    }

    @NonNull
    @Override
    public <T extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<T, I, O>
    registerContractLauncher(@NonNull T contract, @NonNull NonNullResultCallback<O> callback) {
        // Must be called before the activity is started, as registerForActivityResult requires.
        // The returned wrapper forwards launch and unregister to the platform launcher.
        ActivityResultLauncher<I> launcher = registerForActivityResult(contract,
                result -> deliverActivityResult(callback, result));
        return new ContractResultLauncher<T, I, O>() {
            @NonNull
            @Override
            public T getContract() {
                return contract;
            }

            @Override
            public void launch(I input, @Nullable ActivityOptionsCompat options) {
                launcher.launch(input, options);
            }

            @Override
            public void unregister() {
                launcher.unregister();
            }
        };
    }
}
