/*
 * Robolectric test of RewardAdViewModel with the high-tier rewarded interstitial: the ad is
 * loaded, the view model requests and shows it, and an observer records whether the reward was
 * granted at the moment CLOSED arrives.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.vellaria.ad.manager.AdManager;
import com.vellaria.ad.manager.RewardedInterstitialManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The ad view models: a closed high-tier reward interstitial has its reward granted when CLOSED arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdViewModelsTest {

    /**
     * Runs after each test, even a failing one, so the unit id, builder and loaded ad do not reach
     * other tests.
     */
    @After
    public void clearUnit() {
        AdManager.builder.highRewardInterstitial(null, null);
        AdManager.builder = null;
        RewardedInterstitialManager.getInstance().clear();
    }

    @Test
    public void aClosedRewardInterstitialIsGrantedWhenClosedArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity).highRewardInterstitial("high", "key"); // unit ids are hidden strings at run time
        RewardedInterstitialManager.getInstance().loadAd(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RewardAdViewModel viewModel = new RewardAdViewModel();
        List<Boolean> grantedAtClose = new ArrayList<>();
        viewModel.getState().observeForever(state -> {
            // Records isRewardGranted at the moment CLOSED is observed, not after the run ends.
            if (state == RewardAdViewModel.STATE_CLOSED) grantedAtClose.add(viewModel.isRewardGranted());
        });

        viewModel.setPhotoState(-1);
        viewModel.requestRewardAd(activity);
        viewModel.showAd();
        // 1500 ms lets the show, reward and close callbacks all run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Exactly one CLOSED state must be seen, and the reward must already be granted at it.
        assertEquals(List.of(true), grantedAtClose);
    }
}
