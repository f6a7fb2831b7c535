/*
 * Robolectric tests for HomeSplashActivity's launch flow: privacy consent, server config, the
 * location request, login or the user-info fetch, splash-ad rounds, and the hand-off either to
 * MainActivity or back to a screen returning from the background. setUp starts BackendServer and
 * clears the static MyApplication state, then each test drives the real activity and waits through
 * Calls.until for a started screen, a finish or a stored value. Tests that stop the server or turn
 * on GMMediationAdSdk.failLoads undo it in finally blocks, since both are static and shared with
 * later tests. The back-to-front test registers the test object on EventBus so that onEvent can
 * catch the posted event.
 */
package com.zennora.duoduo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.activity.VideoWithdrawActivity;
import com.zennora.duoduo.adUtils.AdSdkInitializer;
import com.zennora.duoduo.bean.EB_BackToFront;
import com.zennora.duoduo.net.ApiClient;
import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.utils.AppConfigStore;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {

    /**
     * Set by onEvent when the splash posts EB_BackToFront while this test is registered.
     */
    public EB_BackToFront backToFront;
    /**
     * Filled by untilNextScreen with the first activity the splash starts.
     */
    public Intent next;

    @Before
    public void setUp() {
        // These MyApplication fields are static, so values left by an earlier test would make the
        // splash treat a user or device as already known.
        BackendServer.ensureStarted();
        MyApplication.setUserInfo(null);
        MyApplication.userId = null;
        MyApplication.oaid = null;
        MyApplication.backgroundCount = 0;
    }

    @Subscribe
    public void onEvent(EB_BackToFront event) {
        backToFront = event;
    }

    public void untilNextScreen(HomeSplashActivity splash) {
        // getNextStartedActivity removes the intent it returns, so the result is kept in next for
        // the assertions instead of being read a second time.
        Calls.until(() -> (next = shadowOf(splash).getNextStartedActivity()) != null);
    }

    @Test
    public void firstLaunchAsksConsentThenReachesMain() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        untilNextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppConfigStore.isPrivacyAgreed(splash));
        assertNotNull(AppConfigStore.getToken(splash));
        // Login stored a user id, and the user info fetched after it belongs to that same user.
        assertEquals(MyApplication.userId, MyApplication.getUserInfo().getUserId());
    }

    @Test
    public void disagreeingLeaves() {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Calls.until(splash::isFinishing);
        assertNull(AppConfigStore.getServerConfig(splash));
    }

    @Test
    public void secondLaunchSkipsLogin() {
        // The earlier login leaves a saved token; with userId cleared, userId staying null shows
        // that the splash fetched the user info with that token instead of logging in again.
        String userId = Calls.login();
        MyApplication.userId = null;
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        untilNextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(MyApplication.userId);
        assertEquals(userId, MyApplication.getUserInfo().getUserId());
    }

    @Test
    public void configFailureStoresValueOneThenLoginFailureToasts() {
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        // With the server down the config request fails; the test expects the splash to store a
        // config with value 1 and then ask for fine location.
        BackendServer.stop();
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
            Calls.until(() -> AppConfigStore.getServerConfig(splash) != null);
            assertEquals(1, AppConfigStore.getServerConfig(splash).getValue());
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
            // Denied, the flow still goes on to login, which fails with the server down.
            splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_DENIED});
            // The login then fails with the network toast, no token is saved and the splash
            // closes.
            Calls.until(() -> "请先检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(AppConfigStore.getToken(splash));
            assertTrue(splash.isFinishing());
        } finally {
            BackendServer.ensureStarted();
        }
    }

    @Test
    public void configFailureKeepsTheSavedConfig() {
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        // A config saved from the live server has value 0, and a failed request with the server
        // down must leave it in place.
        AppConfigStore.saveServerConfig(MyApplication.getInstance(), (MyAppServerConfigInfo) Calls.await(ApiClient::requestServerConfig));
        BackendServer.stop();
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
            // The permission request comes after the config step, so waiting for it means the
            // config step has finished.
            Calls.until(() -> shadowOf(splash).getLastRequestedPermission() != null);
            assertEquals(0, AppConfigStore.getServerConfig(splash).getValue());
        } finally {
            BackendServer.ensureStarted();
        }
    }

    @Test
    public void userInfoFailureToastsAndCloses() {
        // A token the server does not know makes the user-info call fail, which shows the network
        // toast and closes the splash without starting another screen.
        AppConfigStore.saveToken(MyApplication.getInstance(), "unknown");
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Calls.until(splash::isFinishing);
        assertEquals("请先检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The progress ticks waiting in the main looper's queue. */
    public static int pendingTicks(HomeSplashActivity splash) throws ReflectiveOperationException {
        // The queue is a private linked list: mMessages is its head and each Message's next field
        // is the link, both read by reflection; only messages whose callback is the splash's
        // progressRunnable are counted.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int ticks = 0;
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            ticks += m.getCallback() == splash.progressRunnable ? 1 : 0;
        }
        return ticks;
    }

    @Test
    public void failedAdRoundsRunOneTickThatEndsWithTheScreen() throws ReflectiveOperationException {
        Calls.login();
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        // Every ad round fails, yet the splash must still reach MainActivity.
        GMMediationAdSdk.failLoads = true;
        try {
            ActivityController<HomeSplashActivity> controller = Robolectric.buildActivity(HomeSplashActivity.class).setup();
            untilNextScreen(controller.get());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Exactly one tick stays queued after the hand-off, and destroying the activity
            // removes it, so no tick outlives the screen.
            assertEquals(1, pendingTicks(controller.get()));
            controller.pause().stop().destroy();
            assertEquals(0, pendingTicks(controller.get()));
        } finally {
            GMMediationAdSdk.failLoads = false;
        }
    }

    @Test
    public void eachReturnFromAStopLeavesOneRound() {
        Calls.login();
        AppConfigStore.setPrivacyAgreed(MyApplication.getInstance(), true);
        ActivityController<HomeSplashActivity> controller = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        HomeSplashActivity splash = controller.get();
        // The ad has to be showing before the stop, so that the return runs a new round.
        Calls.until(() -> splash.adShown);
        // One stop followed by a start and resume leaves loadStep at 1.
        controller.pause().stop().start().resume();
        assertEquals(1, splash.loadStep);
        // a later pause without a stop leaves no round
        controller.pause().resume();
        assertEquals(1, splash.loadStep);
        // While these rounds run the splash has not moved on to any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backFromBackgroundRunsOneRoundThenPostsBackToFront() {
        // The config and the ad SDK are set up before the withdraw screen is sent to the
        // background and brought back.
        AppConfigStore.saveServerConfig(MyApplication.getInstance(), (MyAppServerConfigInfo) Calls.await(ApiClient::requestServerConfig));
        AdSdkInitializer.init(MyApplication.getInstance());
        ActivityController<VideoWithdrawActivity> screen = Robolectric.buildActivity(VideoWithdrawActivity.class).setup();
        // Stopping the only started screen and starting it again counts as a return from the
        // background, so the screen opens a splash whose intent carries the backToFront extra.
        screen.pause().stop();
        screen.start();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("backToFront", false));

        // Registering the test on the default EventBus lets onEvent capture the EB_BackToFront the
        // splash posts.
        EventBus.getDefault().register(this);
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
            // backgroundCount is back to 0 once the back-to-front splash is up.
            assertEquals(0, MyApplication.backgroundCount);
            Calls.until(splash::isFinishing);
            assertTrue(backToFront.isBackToFront);
            assertTrue(splash.adShown);
            // A back-to-front splash shows its ad, posts the event and finishes without starting
            // MainActivity.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void rotationOpensNoBackToFrontSplash() {
        // recreate stops and restarts the screen as a configuration change, which must neither
        // raise backgroundCount nor open a splash.
        Robolectric.buildActivity(VideoWithdrawActivity.class).setup().recreate();
        assertEquals(0, MyApplication.backgroundCount);
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
    }
}
