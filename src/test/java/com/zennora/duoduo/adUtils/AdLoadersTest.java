/*
 * Robolectric tests for the reward-video and banner ad loaders, run against GMMediationAdSdk,
 * whose static failLoads switch makes every load fail. Outcome appends each AdLoadCallback call to
 * one string, so a single comparison checks which callbacks arrived and in what order. The switch
 * is static and shared by all tests, which is why resetSwitch turns it off after each one.
 */
package com.zennora.duoduo.adUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.zennora.duoduo.interceptors.AdLoadCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {

    /** Records the callbacks in order. */
    static class Outcome implements AdLoadCallback {
        String calls = "";

        @Override
        public void onAdClosed() {
            calls += "closed ";
        }

        @Override
        public void error() {
            calls += "error ";
        }

        @Override
        public void success() {
            calls += "success ";
        }
    }

    @After
    public void resetSwitch() {
        GMMediationAdSdk.failLoads = false;
    }

    private String watchRewardVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        new RewardAdLoader(activity).showRewardVideo(outcome);
        // Two seconds of main-looper time let the loader's posted and delayed callbacks all run
        // before the recorded calls are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return outcome.calls;
    }

    @Test
    public void rewardVideoGrantsTheRewardThenCloses() {
        // A full watch reports success before closed, so the reward comes before the close.
        assertEquals("success closed ", watchRewardVideo());
    }

    @Test
    public void rewardVideoReportsErrorWhenNoAdLoads() {
        GMMediationAdSdk.failLoads = true;
        // With every load failing, only error arrives and neither success nor closed follows.
        assertEquals("error ", watchRewardVideo());
    }

    @Test
    public void bannerFillsItsContainerAndDestroyEmptiesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BannerAdLoader loader = new BannerAdLoader(activity);
        loader.loadBanner(container, "banner");
        // The banner is added from the main looper, so the queue has to be idled before counting
        // the container's children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        // After destroy the container holds nothing, so the banner view is removed from where it
        // was loaded.
        loader.destroy();
        assertEquals(0, container.getChildCount());
    }
}
