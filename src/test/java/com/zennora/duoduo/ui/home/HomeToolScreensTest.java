/*
 * Runs the home tab's tool screens on Robolectric's paused main looper, moving its clock by hand:
 * the safety check, hardware optimisation, WiFi protection and the speed test. Before every test,
 * fullModeOnWifi saves a server config and reports a connected WiFi network, so each screen starts
 * from the same state. Clicks that play a reward video are followed by an idle of
 * GMRewardAd.PLAY_MILLIS plus a margin, so the video ends and its callbacks run before anything is
 * asserted. The speed test waits on a download from the local backend instead, polling with
 * Calls.until.
 */
package com.zennora.duoduo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.zennora.duoduo.R;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.databinding.ActivityTestSpeedBindingImpl;
import com.zennora.duoduo.databinding.ActivityWifiProtectBindingImpl;
import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.utils.AppConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeToolScreensTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. With no active network, getNetworkType reports 0, as
     * IpAddressUtilTest shows, so the WiFi network set here keeps the screens on their connected
     * path.
     */
    @Before
    public void fullModeOnWifi() {
        MyAppServerConfigInfo config = new MyAppServerConfigInfo();
        config.setValue("0");
        AppConfigStore.saveServerConfig(app, config);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
    }

    static void idleFor(long ms) {
        // Moves the paused looper's clock forward by ms and runs every task due by then, so delays
        // and animations finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a row's action area, then lets the reward video play and the item's result come. */
    static void tapRow(TestSafeActivity a, int position) {
        RecyclerView rv = a.binding.rvCheck;
        // Scrolled first because findViewHolderForAdapterPosition returns null for a row that
        // isn't laid out; the 100 ms idle lets the layout pass run.
        rv.scrollToPosition(position);
        idleFor(100);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_layout).performClick();
        // PLAY_MILLIS covers the reward video; the extra 4500 ms gives the item's result time to
        // arrive after it.
        idleFor(GMRewardAd.PLAY_MILLIS + 4500);
    }

    @Test
    public void safetyCheckRunsItsItemsInOrderAndScoresDoneOnes() {
        TestSafeActivity a = start(TestSafeActivity.class);
        idleFor(100);
        // Before Start is clicked, the list is hidden and the banner container holds exactly one
        // view.
        assertEquals(View.GONE, a.binding.rvCheck.getVisibility());
        assertEquals(1, a.binding.flBanner.getChildCount());

        a.binding.btnStart.performClick();
        // Start plays a reward video first, and the button hides only once that video is over.
        idleFor(GMRewardAd.PLAY_MILLIS + 100);
        assertEquals(View.GONE, a.binding.btnStart.getVisibility());
        List<Integer> order = new ArrayList<>();
        // Polls up to 60 half-second steps, 30 s of looper time, and records each index the first
        // time its status reads 1. If items started one after another, order ends as 0 to 4.
        for (int t = 0; t < 60 && order.size() < 5; t++) {
            for (int i = 0; i < 5; i++) {
                if (a.functionList.get(i).getStatus() == 1 && !order.contains(i)) {
                    order.add(i);
                }
            }
            idleFor(500);
        }
        // Lets the last item finish before the score is read.
        idleFor(4000);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
        // only the signal item ends done: the chain boosts it; protection was never switched on
        assertEquals("20", a.binding.tvScore.getText().toString());

        tapRow(a, 4);
        String speed = a.functionList.get(4).getContent();
        // The speed is 1 to 3 with one or two decimals, for example 2.47MB/s. The same text must
        // show in the row, and the score rises from 20 to 40.
        assertTrue(speed, speed.matches("[1-3]\\.\\d{1,2}MB/s"));
        TextView content = a.binding.rvCheck.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_content);
        assertEquals(speed, content.getText().toString());
        assertEquals("40", a.binding.tvScore.getText().toString());

        tapRow(a, 1);
        // The row 1 tap is refused with a toast; its status stays 0 and the score stays 40, so a
        // refused item adds nothing.
        assertEquals("您还不是WIFI主人，暂无权限查看", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.functionList.get(1).getStatus());
        assertEquals("40", a.binding.tvScore.getText().toString());
    }

    static boolean done(ImageView icon) {
        // The shadow keeps the resource id the drawable was created from, so done means the icon
        // currently shows ic_done.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_done;
    }

    @Test
    public void hardwareIconsFinishOneByOneThenResultBannerAndOptimizeAgain() {
        HardwareOptimizationActivity a = start(HardwareOptimizationActivity.class);
        idleFor(100);
        View scanBanner = a.binding.flBanner.getChildAt(0);
        int finished = 0;
        // Up to 200 steps of 100 ms, stopping once the result layout shows. In each step, now
        // counts the leading done icons. No later icon may be done, at most one icon may finish
        // per step, and the result may show only at four. For example, finished jumping from 1 to
        // 3 in a single step fails.
        for (int t = 0; t < 200 && a.binding.layoutResult.getVisibility() != View.VISIBLE; t++) {
            idleFor(100);
            int now = 0;
            while (now < 4 && done(a.optimizeIcons.get(now))) {
                now++;
            }
            for (int k = now; k < 4; k++) {
                assertFalse(done(a.optimizeIcons.get(k)));
            }
            assertTrue(now - finished <= 1);
            assertTrue(a.binding.layoutResult.getVisibility() != View.VISIBLE || now == 4);
            finished = now;
        }
        assertEquals(4, finished);
        assertEquals(View.GONE, a.binding.tvScanning.getVisibility());
        assertEquals(View.VISIBLE, a.binding.tvOptimized.getVisibility());
        assertNotNull(a.binding.flBanner.getChildAt(0));
        // The result stage puts in a new banner view, so the one held from the scan stage must no
        // longer be the current child.
        assertNotSame(scanBanner, a.binding.flBanner.getChildAt(0));
        assertEquals(View.VISIBLE, a.binding.btnOptimize.getVisibility());

        // a second run, after the reward video, finishes every icon again
        a.binding.btnOptimize.performClick();
        // PLAY_MILLIS for the reward video, plus 16 s for the second run. An icon with no
        // animation left has stopped.
        idleFor(GMRewardAd.PLAY_MILLIS + 16000);
        for (ImageView icon : a.optimizeIcons) {
            assertNull(icon.getAnimation());
        }
        assertEquals(View.VISIBLE, a.binding.btnOptimize.getVisibility());
    }

    @Test
    public void wifiProtectFollowsTheSavedProtectTimeAndBackCloses() {
        // A protect time of now gives the enabled layout. One 25 hours back gives the disabled
        // layout, matching the 23 and 25 hour bounds in AppConfigStoreTest.
        AppConfigStore.saveProtectTime(app, System.currentTimeMillis());
        WifiProtectActivity on = start(WifiProtectActivity.class);
        assertEquals(View.VISIBLE, on.binding.layoutEnabled.getVisibility());
        assertEquals(View.GONE, on.binding.layoutDisabled.getVisibility());

        AppConfigStore.saveProtectTime(app, System.currentTimeMillis() - 25 * 3600 * 1000L);
        WifiProtectActivity off = start(WifiProtectActivity.class);
        assertEquals(View.GONE, off.binding.layoutEnabled.getVisibility());
        assertEquals(View.VISIBLE, off.binding.layoutDisabled.getVisibility());

        ((ActivityWifiProtectBindingImpl) off.binding).contentView.performClick();
        assertTrue(off.isFinishing());
    }

    @Test
    public void speedTestShowsTheSpeedOfADownloadFromTheServerAndBackCloses() throws Exception {
        BackendServer.ensureStarted();
        TestSpeedActivity a = start(TestSpeedActivity.class);
        String testing = a.getString(R.string.speed_testing);
        // Waits until the status leaves the testing text; it must then read the done text.
        Calls.until(() -> !testing.equals(a.binding.tvStatus.getText().toString()));
        assertEquals(a.getString(R.string.speed_done), a.binding.tvStatus.getText().toString());
        assertEquals("100%", a.binding.tvProgress.getText().toString());
        // Size and time are the first space-separated numbers of their labels. Speed is size /
        // 1024 * 1000 / ms, shown with one decimal; for example, 2048 and 500 give "4.0".
        // Locale.US makes the decimal separator a dot.
        long size = Long.parseLong(a.binding.tvSize.getText().toString().split(" ")[0]);
        long ms = Long.parseLong(a.binding.tvTime.getText().toString().split(" ")[0]);
        assertTrue(size > 0);
        assertEquals(String.format(Locale.US, "%.1f", size / 1024f * 1000f / ms), a.binding.tvSpeed.getText().toString());

        ((ActivityTestSpeedBindingImpl) a.binding).contentView.performClick();
        assertTrue(a.isFinishing());
    }
}
