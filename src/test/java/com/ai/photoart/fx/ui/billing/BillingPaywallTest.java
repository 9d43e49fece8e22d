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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.beans.ProductBase;
import com.ai.photoart.fx.billing.beans.ProductDetail;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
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

import backend.BackendServer;

/** Jobs 13 (VIP paywall, purchase ends unpaid) and 14 (buy credits, credit history). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BillingPaywallTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Activity from;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private FragmentActivity open(Class<? extends FragmentActivity> screen) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(screen, started).setup().get();
        idle(300);
        return activity;
    }

    private static String shownMessage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CommonDialogFragment && f.getView() != null) {
                return texts(f.getView());
            }
        }
        return null;
    }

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
        BillingManager.launchBilling(from, BillingUtm.obtain(app, "home"));
        FragmentActivity paywall = open(BillingActivity.class);
        Fragment page = paywall.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(page);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.btn_subscribe).getVisibility());

        ProductBase weekly = new ProductBase();
        weekly.setProductId("vip_weekly");
        weekly.setProductSku("vip_weekly");
        weekly.setPlanType("week");
        weekly.setCurrentPrice(4.99f);
        weekly.setOriginPrice(4.99f);
        UserViewModel viewModel = new ViewModelProvider(page).get(UserViewModel.class);
        viewModel.purchase(paywall, page.getChildFragmentManager(), new ProductDetail(weekly), BillingUtm.obtain(app, "home"));

        String message = null;
        long end = System.currentTimeMillis() + 8000;
        while (message == null && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
            message = shownMessage(page.getChildFragmentManager());
        }
        assertNotNull("the failed purchase showed no message", message);
        assertTrue(message, message.contains(app.getString(R.string.upload_failed_desc)));
        assertFalse(AppSettings.hasVipType(app));
    }

    @Test
    public void creditsPageOpensAndLeadsToTheCreditHistory() {
        BillingManager.launchCreditsBilling(from, BillingUtm.obtain(app, "home"));
        FragmentActivity credits = open(BillingCreditsActivity.class);
        Fragment page = credits.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(page);

        page.getView().findViewById(R.id.c).performClick();
        Activity history = open(CreditHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_history);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
