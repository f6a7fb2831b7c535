/*
 * Robolectric tests that drive MainActivity and its tab fragments through real clicks, key events,
 * touch drags, activity results and permission callbacks, against BackendServer and shadowed
 * Wi-Fi, dialog and toast services. setUp logs in a new user through Calls and stores that user's
 * info and the server config before any activity is built, so each test starts with a known
 * account, balance and remaining ad count. start builds the activity and waits for the home
 * fragment's binding; every controller is kept in started so that tearDown can shut it down.
 * Choreographer frames are paused for every test, and the one test that turns on real drawing has
 * it switched back off in tearDown.
 */
package com.zennora.duoduo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.dp.DPDrawFragment;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.activity.VideoWithdrawActivity;
import com.zennora.duoduo.adUtils.AdSdkInitializer;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.databinding.FragmentHomeBindingImpl;
import com.zennora.duoduo.dialog.BounceDialog;
import com.zennora.duoduo.dialog.RewardDialog;
import com.zennora.duoduo.net.ApiClient;
import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.ui.home.HardwareOptimizationActivity;
import com.zennora.duoduo.ui.home.TestSafeActivity;
import com.zennora.duoduo.ui.home.TestSpeedActivity;
import com.zennora.duoduo.ui.home.WifiProtectActivity;
import com.zennora.duoduo.utils.AppConfigStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public final Context app = MyApplication.getInstance();
    /**
     * Every controller a test builds, so tearDown can pause, stop and destroy them and leave no
     * running screen or pending posts for the next test.
     */
    public final ArrayList<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Frames must not move the clock on their own: the withdraw button pulses without end.
        ShadowChoreographer.setPaused(true);
        // backgroundCount is static and other tests change it, so it is reset before any screen is
        // built.
        MyApplication.backgroundCount = 0;
        Calls.login();
        // The user info and config are stored before any activity is built, so MainActivity finds
        // both when it starts.
        MyApplication.setUserInfo((UserInfo) Calls.await(cb -> ApiClient.getUserInfo(AppConfigStore.getToken(app), cb)));
        AppConfigStore.saveServerConfig(app, (MyAppServerConfigInfo) Calls.await(ApiClient::requestServerConfig));
    }

    @After
    public void tearDown() {
        GMMediationAdSdk.failLoads = false;
        // Only the NATIVE graphics test turns real animations and draw traversals on; switching
        // them off again keeps them out of later tests.
        if (ShadowView.useRealGraphics()) {
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    public MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // The wait ends once the home fragment's binding is set, since the tests read that binding
        // directly.
        Calls.until(() -> controller.get().homeFragment.binding != null);
        return controller.get();
    }

    public static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; because the shadow removes the intent it returns, each
        // call sees only screens started since the previous call.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void grant(String... permissions) {
        // Granting on the application makes the permissions hold for every activity of the test.
        shadowOf(MyApplication.getInstance()).grantPermissions(permissions);
    }

    public static ScanResult scanResult(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /** A finger drag from the middle of view by dy pixels in ten moves, 10 ms apart, as the screen delivers it. */
    public static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Twelve events: a down at i = 0, moves at i = 1 to 10 that each add dy/10, and an up
            // at i = 11 at the full offset; for dy = -300 the moves go y-30, y-60, and so on to
            // y-300.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy * Math.min(i, 10) / 10, 0));
            // 10 ms of looper time after each event spaces them as a device would deliver them and
            // runs anything the view posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void tabsSwitchKeepTheirFragmentsAndBackGoesHomeThenExits() {
        MainActivity main = start();
        Fragment home = main.homeFragment;
        main.binding.tabVideo.performClick();
        // The switch completes through posted work, so the wait checks both the current fragment
        // and the selected tab.
        Calls.until(() -> main.currentFragment == main.videoFragment && main.binding.tabVideo.isSelected());
        assertFalse(main.binding.tabHome.isSelected());
        // The video tab runs a back-to-front splash round.
        assertEquals(HomeSplashActivity.class.getName(), nextScreen(main));

        main.binding.tabMine.performClick();
        Calls.until(() -> main.mineFragment != null && main.mineFragment.isResumed());
        // The mine fragment's user text includes the logged-in user's id.
        assertTrue(main.mineFragment.userInfoView.getText().toString().contains(MyApplication.getUserInfo().getUserId()));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back from a non-home tab returns to home, the second shows the exit toast, and
        // the third finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Calls.until(() -> main.currentFragment == home);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedScreenTakesBackItsTabs() {
        MainActivity main = start();
        main.binding.tabMine.performClick();
        Calls.until(() -> main.mineFragment != null && main.mineFragment.isResumed());
        Bundle state = new Bundle();
        // Saving the first controller's state and building a new activity from it behaves like a
        // recreate after the system killed the screen.
        started.get(0).saveInstanceState(state);
        ActivityController<MainActivity> restored = Robolectric.buildActivity(MainActivity.class).setup(state);
        started.add(restored);
        MainActivity again = restored.get();
        Calls.until(() -> again.currentFragment != null);
        // Only home and mine exist, since the video tab was never opened; the count of 2 shows the
        // restored fragments are reused rather than added again, and home is shown with mine
        // hidden.
        assertEquals(2, again.getSupportFragmentManager().getFragments().size());
        assertTrue(again.currentFragment == again.homeFragment && !again.homeFragment.isHidden());
        assertTrue(again.mineFragment.isHidden());
    }

    @Test
    public void withdrawPulsesAndOpensTheBalance() {
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.binding.btnWithdraw.getVisibility());
        // A set animation means the pulse is running; paused frames stop it from driving the
        // clock.
        assertTrue(main.binding.btnWithdraw.getAnimation() != null);
        main.binding.btnWithdraw.performClick();
        assertEquals(VideoWithdrawActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void bounceDialogOnceThenRewardVideoCreditsTheUser() {
        MainActivity main = start();
        // The bounce dialog appears on its own once the home screen is up.
        Calls.until(() -> ShadowDialog.getLatestDialog() instanceof BounceDialog);
        main.binding.tabMine.performClick();
        // A second MainActivity is started to check that the bounce dialog appears once in all,
        // not once per screen.
        start();
        Calls.until(() -> main.currentFragment == main.mineFragment);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BounceDialog).count());

        // The count is read before the reward so that the message can be checked against count −
        // 1.
        int count = main.correctAdCount;
        ((AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BounceDialog).findFirst().get()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Calls.until(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        // reward_message is filled with the 0.30 credit and the number of ads left after this one.
        assertEquals(main.getString(R.string.reward_message, 0.30, count - 1),
                ((TextView) reward.findViewById(android.R.id.message)).getText().toString());
        // The balance changes only after the server call returns, so it is waited for.
        Calls.until(() -> MyApplication.getUserInfo().getBalance() > 0);
    }

    @Test
    public void failedRewardAdCreditsNothing() {
        MainActivity main = start();
        // With ad loads failing, the watch must end without a RewardDialog and with the remaining
        // count still equal to the server's.
        GMMediationAdSdk.failLoads = true;
        main.watchRewardVideo();
        // adLoading goes false once the attempt is over, whether it succeeded or failed.
        Calls.until(() -> !main.adLoading);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RewardDialog));
        assertEquals(MyApplication.getUserInfo().getTodayCorrectAdCount(), main.correctAdCount);
    }

    @Test
    public void wifiQrCodeJoinsItsNetwork() {
        MainActivity main = start();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Of the three payloads only the one with both a network name and a password is added: the
        // open Cafe code and the code without an S field leave the configured list unchanged.
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "WIFI:T:WPA;S:Home;P:abc123;;"));
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "WIFI:S:Cafe;;"));
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "WIFI:T:WPA;P:nameless;;"));
        assertEquals(1, wifiManager.getConfiguredNetworks().size());
        WifiConfiguration config = wifiManager.getConfiguredNetworks().get(0);
        // WifiConfiguration holds the SSID and key wrapped in double quotes.
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"abc123\"", config.preSharedKey);
        // a last field without its ';'
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "WIFI:T:WPA;S:Shop;P:xyz789"));
        // Added second, this network sits at index 1.
        assertEquals("\"xyz789\"", wifiManager.getConfiguredNetworks().get(1).preSharedKey);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeListsScannedNetworksAndRefreshes() {
        // The refresh starts when the spinner's animation ends, and that ends only in a real drawn frame.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Home is WPA2-secured at -50 dBm, Cafe is open at -90 dBm.
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -50),
                scanResult("Cafe", "[ESS]", -90)));
        MainActivity main = start();
        RecyclerView list = main.homeFragment.binding.rvWifiList;
        // Before location is granted no scan is shown: the list is empty and the placeholder
        // visible.
        assertEquals(View.VISIBLE, main.homeFragment.binding.tvPlaceholder.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        // Granting the permission in the shadow first makes the callback's grant match what a
        // later permission check would report.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Calls.until(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, main.homeFragment.binding.tvPlaceholder.getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Home", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // -50 dBm gets the strongest icon, ic_wifi_4, and only the secured network shows a lock.
        assertEquals(R.drawable.ic_wifi_4, shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_lock).getVisibility());

        // The results are replaced before the refresh, so the list can drop to one row only by
        // scanning again.
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("Office", "[ESS]", -60)));
        // A drag of -300 on the list, then a 400 px pull down on the refresh layout, which starts
        // the refresh.
        drag(list, -300);
        drag(main.homeFragment.binding.swipeRefreshLayout, 400);
        Calls.until(() -> list.getChildCount() == 1);
        assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void homeCommandsOpenTheirScreens() {
        // Camera and storage are granted up front so that the entries needing them open their
        // screens straight away.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        FragmentHomeBindingImpl home = (FragmentHomeBindingImpl) main.homeFragment.binding;
        // entries and screens are paired by position; two screens are each reached from two
        // different entries.
        View[] entries = {home.mboundView1, home.mboundView2, home.mboundView4, home.mboundView5, home.layoutSpeedUp,
                home.layoutProtect, home.layoutClean, home.antiTheftLayout};
        Class<?>[] screens = {ScanActivity.class, TestSpeedActivity.class, TestSafeActivity.class, WifiProtectActivity.class,
                HardwareOptimizationActivity.class, WifiProtectActivity.class, HardwareOptimizationActivity.class,
                TestSafeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Calls.until(() -> true);
            assertEquals(screens[i].getName(), nextScreen(main));
        }
        // This entry asks for fine location instead of opening a screen.
        home.mboundView3.performClick();
        Calls.until(() -> true);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void videoTabShowsTheDrawWidgetAndHidesItsTabBarOnPageChange() {
        MainActivity main = start();
        main.binding.tabVideo.performClick();
        Calls.until(() -> main.videoFragment != null && main.videoFragment.viewReady);
        // The SDK is initialized only after the fragment's view is ready; the next wait then
        // covers the widget and its fragment's view.
        AdSdkInitializer.init(app);
        Calls.until(() -> main.videoFragment.drawWidget != null && main.videoFragment.drawWidget.getFragment().getView() != null);
        DPDrawFragment widget = (DPDrawFragment) main.videoFragment.drawWidget.getFragment();
        // Moving the draw pager to page 1 fires the page change that hides the tab bar.
        widget.pager.setCurrentItem(1);
        Calls.until(() -> main.videoFragment.tabBarHidden);
        ViewGroup frame = (ViewGroup) ((ViewGroup) widget.getView()).getChildAt(0);
        // After the page change the first child of the widget's frame is shown and the second one
        // hidden.
        assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
    }
}
