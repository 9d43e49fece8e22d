/*
 * Drives RewardAdViewModel through a full reward interstitial under Robolectric. AdManager is set
 * up with an ad unit, the view model requests and then shows the ad, and an observer records each
 * state it posts. The shown ad must end with showing, rewarded and closed as the last three
 * states, with no failed state along the way and the reward marked as granted.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Unlock a step by a reward ad: a shown reward interstitial reaches RewardAdViewModel as a show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RewardedInterstitialManager2Test {

    @After
    public void clearUnit() {
        // The unit is cleared, the builder dropped and the manager singleton released, so no ad
        // state carries into the next test.
        AdManager.builder.rewardInterstitial(null, null);
        AdManager.builder = null;
        RewardedInterstitialManager2.getInstance().release();
    }

    @Test
    public void aShownRewardInterstitialGrantsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity).rewardInterstitial("reward-inters", "key"); // unit ids are hidden strings at run time
        RewardAdViewModel viewModel = new RewardAdViewModel();
        List<Integer> states = new ArrayList<>();
        viewModel.getState().observeForever(states::add);

        viewModel.setPhotoState(-1);
        viewModel.requestRewardAd(activity);
        // 300 ms of main-looper time lets the requested ad load before showAd, and the 1500 ms
        // afterwards lets it show, grant the reward and close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        viewModel.showAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(List.of(RewardAdViewModel.STATE_SHOWING, RewardAdViewModel.STATE_REWARDED,
                RewardAdViewModel.STATE_CLOSED), states.subList(states.size() - 3, states.size()));
        assertFalse(states.toString(), states.contains(RewardAdViewModel.STATE_FAILED));
        assertTrue(viewModel.isRewardGranted());
    }
}
