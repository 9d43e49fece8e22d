/*
 * Exercises the billing screens with a fresh BackendServer and host activity for each test; after
 * each test the signed-in user is cleared and the server stops. Screens are reached the way the
 * app starts them: a launch helper records an intent, and open pops it, checks its target and
 * builds the activity. Purchases go through UserViewModel, either by a direct purchase call or by
 * filling its product list with one weekly offer and pressing a page button. The outcome is the
 * text of the CommonDialogFragment the page shows in its child fragment manager, polled by
 * waitForMessage. Each purchase must show the failure text and leave no VIP type saved.
 */
package com.ai.photoart.fx.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.UploadScreens;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserInfoHolder;
import com.ai.photoart.fx.users.UserViewModel;
import com.ai.photoeditor.fx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** The VIP paywall and its retain/discount/gift offers (purchase ends unpaid), and buying credits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BillingPaywallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created again for each test and stopped after it.
     */
    private BackendServer backend;
    private Activity from;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        // UserInfoHolder is a shared instance, so clearing it keeps the VIP signed in by the
        // credits test from reaching later tests.
        UserInfoHolder.getInstance().setUserInfo(null);
        backend.stop();
    }

    private static void idle(long millis) {
        // Advances only the main looper's simulated clock; work running off the main thread is not
        // driven by this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private FragmentActivity open(Class<? extends FragmentActivity> screen) {
        // Pops the next recorded start, so calls to open must come in the order the screens were
        // started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(screen, started).setup().get();
        // Lets work posted during and just after setup run before the caller looks at the screen.
        idle(300);
        return activity;
    }

    private static String shownMessage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // A dialog counts only once its view exists; one that is added but not yet created
            // yields null, so polling goes on.
            if (f instanceof CommonDialogFragment && f.getView() != null) {
                return texts(f.getView());
            }
        }
        return null;
    }

    private static String waitForMessage(FragmentManager fm) throws InterruptedException {
        String message = null;
        // Polls for up to 8 s of wall-clock time. Each pass runs 100 ms of looper time and then
        // sleeps 20 ms of real time, so results finishing off the main thread get a chance to
        // post. Returns null if nothing shows in time.
        long end = System.currentTimeMillis() + 8000;
        while (message == null && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
            message = shownMessage(fm);
        }
        return message;
    }

    /**
     * Prices are given both as text and in micros, at 1,000,000 per currency unit ($1.99 is
     * 1_990_000). The 60 percent the offer test expects fits them: (4.99 - 1.99) / 4.99 is about
     * 0.601.
     */
    private static ProductDetail weeklyOffer() {
        ProductBase weekly = new ProductBase();
        weekly.setProductId("vip_weekly");
        weekly.setProductSku("vip_weekly");
        weekly.setPlanType("week");
        weekly.setCurrentPrice(1.99f);
        weekly.setOriginPrice(4.99f);
        ProductDetail offer = new ProductDetail(weekly);
        offer.setPrice("$1.99");
        offer.setPriceAmountMicros(1_990_000L);
        offer.setOriginalPrice("$4.99");
        offer.setOriginalPriceAmountMicros(4_990_000L);
        return offer;
    }

    /** Lists the offer on the page as the store would, presses the page's buy button, returns the message shown. */
    @SuppressWarnings("unchecked")
    private static String buy(Fragment page, int button) throws InterruptedException {
        // Asks the page fragment's own view-model store, so this is the UserViewModel the page
        // holds if the page scopes it to itself.
        UserViewModel viewModel = new ViewModelProvider(page).get(UserViewModel.class);
        ((MutableLiveData<List<ProductDetail>>) viewModel.getProducts()).setValue(List.of(weeklyOffer()));
        // 1.6 s of looper time lets the page show the listed offer before its button is pressed.
        idle(1600);
        // Blocks until the dialog text appears or the eight-second poll runs out.
        page.getView().findViewById(button).performClick();
        return waitForMessage(page.getChildFragmentManager());
    }

    /**
     * Joins, depth first, the text of every TextView under view, one per line, so contains checks
     * work across several labels; other leaf views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void paywallOpensAndAPurchaseWithNoStoreEndsUnpaid() throws Exception {
        // Records the paywall's start intent, which open then checks and builds.
        BillingManager.launchBilling(from, BillingUtm.obtain(app, "home"));
        FragmentActivity paywall = open(BillingActivity.class);
        Fragment page = paywall.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(page);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.btn_subscribe).getVisibility());

        UserViewModel viewModel = new ViewModelProvider(page).get(UserViewModel.class);
        // Starts the purchase directly on the view model instead of through the subscribe button.
        viewModel.purchase(paywall, page.getChildFragmentManager(), weeklyOffer(), BillingUtm.obtain(app, "home"));

        String message = waitForMessage(page.getChildFragmentManager());
        assertNotNull("the failed purchase showed no message", message);
        assertTrue(message, message.contains(app.getString(R.string.upload_failed_desc)));
        // An unpaid purchase must leave no VIP type in the saved settings.
        assertFalse(AppSettings.hasVipType(app));
    }

    @Test
    public void theRetainDiscountAndGiftOffersEachStartAPurchaseThatEndsUnpaid() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both offers are shown on a plain FragmentActivity with no fragments of its own, so after
        // idling its fragment list holds exactly these two dialogs.
        BillingRetainDialogFragment.show(main.getSupportFragmentManager());
        BillingDiscountDialogFragment.show(main.getSupportFragmentManager());
        idle(300);
        List<Fragment> offers = main.getSupportFragmentManager().getFragments();
        assertEquals(2, offers.size());
        for (Fragment offer : offers) {
            // The offer is listed inside buy, so price and discount labels are read only after it.
            String message = buy(offer, R.id.btn_ok);
            assertEquals("$1.99", ((TextView) offer.getView().findViewById(R.id.tv_price)).getText().toString());
            // The expected discount text is the app's string formatted with "60".
            assertEquals(app.getString(R.string.first_xxx_get_dth_off, "60"),
                    ((TextView) offer.getView().findViewById(R.id.tv_off)).getText().toString());
            assertNotNull(offer + " showed no message", message);
            assertTrue(message, message.contains(app.getString(R.string.upload_failed_desc)));
        }

        BillingGiftActivity.start(from);
        // Pressing the gift's action must finish it and record a start of the paywall, which open
        // reads next.
        FragmentActivity gift = open(BillingGiftActivity.class);
        gift.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.btn_action).performClick();
        assertTrue(gift.isFinishing());
        FragmentActivity paywall = open(BillingActivity.class);
        Fragment page = paywall.getSupportFragmentManager().findFragmentById(R.id.container);
        String message = buy(page, R.id.btn_subscribe);
        assertNotNull("the gift's purchase showed no message", message);
        assertTrue(message, message.contains(app.getString(R.string.upload_failed_desc)));
        assertFalse(AppSettings.hasVipType(app));
    }

    @Test
    public void creditsPageAsksAVipForItsPacksAndClosesForOthers() throws Exception {
        // Opens the credits page while no user is signed in; the page reacts once a VIP is set.
        BillingManager.launchCreditsBilling(from, BillingUtm.obtain(app, "home"));
        FragmentActivity credits = open(BillingCreditsActivity.class);
        Fragment page = credits.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(page);

        UploadScreens.signInVip();
        // The answer is the query-failure tip, and the page stays open for a VIP.
        String message = waitForMessage(page.getChildFragmentManager());
        assertNotNull("no answer to the credit packs query", message);
        assertTrue(message, message.contains(app.getString(R.string.product_query_failed_tips)));
        assertFalse(credits.isFinishing());

        // A blank UserInfo is not read as VIP; the check follows with no idle, so the page must
        // finish within this setUserInfo call.
        UserInfoHolder.getInstance().setUserInfo(new UserInfo());
        assertTrue("the page stayed open for a user who is not VIP", credits.isFinishing());
    }
}
