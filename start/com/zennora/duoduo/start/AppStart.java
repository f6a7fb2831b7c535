/*
 * Walks the app the way a user would, on Robolectric's main looper, whose clock moves only inside
 * run. The consent dialog is accepted, the splash is polled until it starts another activity, and
 * that Intent builds the main screen. Every later screen is built with setup, given a second of
 * looper time, and drawn to a PNG by save, which forces a layout at the window's size first.
 * Native graphics mode makes those bitmaps hold real drawn pixels.
 */
package com.zennora.duoduo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zennora.duoduo.activity.VideoWithdrawActivity;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.ui.HomeSplashActivity;
import com.zennora.duoduo.ui.MainActivity;
import com.zennora.duoduo.ui.ScanActivity;
import com.zennora.duoduo.ui.TestConnectActivity;
import com.zennora.duoduo.ui.WebViewActivity;
import com.zennora.duoduo.ui.home.HardwareOptimizationActivity;
import com.zennora.duoduo.ui.home.TestSafeActivity;
import com.zennora.duoduo.ui.home.TestSpeedActivity;
import com.zennora.duoduo.ui.home.WifiProtectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the backend replacement and runs the app in Robolectric from
 * its launcher (consent, splash, main screen), then opens each tab and each screen once and saves a
 * PNG of each into target/screens/. It is the start, not a test; run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * A path relative to the working directory; start creates it with mkdirs before the first
     * save.
     */
    public final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        BackendServer.ensureStarted();
        // Frames must not move the clock on their own: the withdraw button pulses without end.
        ShadowChoreographer.setPaused(true);
        dir.mkdirs();
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The dialog appears during the splash's setup, so it is the latest dialog right after.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        run(Duration.ofMillis(100));
        save("consent", consent);
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = null;
        boolean splashSaved = false;
        // Up to 400 steps of 50 ms, 20 s of looper time. The splash is saved once, on the first
        // step where adShown is true, and the loop ends when the splash starts another activity.
        for (int i = 0; i < 400 && next == null; i++) {
            run(Duration.ofMillis(50));
            if (!splashSaved && ((HomeSplashActivity) splash).adShown) {
                save("splash", splash);
                splashSaved = true;
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Built from the splash's own Intent, so any extras it set reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(Duration.ofSeconds(2));
        save("tab-home", main);
        String[] tabs = {"tab-video", "tab-mine"};
        // Names and tab views share indexes; each tab gets 2 s before it is saved.
        View[] tabViews = {main.binding.tabVideo, main.binding.tabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabViews[i].performClick();
            run(Duration.ofSeconds(2));
            save(tabs[i], main);
        }
        Class<?>[] screens = {TestSafeActivity.class, HardwareOptimizationActivity.class, WifiProtectActivity.class,
                TestSpeedActivity.class, TestConnectActivity.class, WebViewActivity.class, ScanActivity.class,
                VideoWithdrawActivity.class};
        for (Class<?> screen : screens) {
            open(screen);
        }
        // This covers 59 values. The 18 below 2131428067 load from the pages package and the other
        // 41 from screens, for example com.zennora.duoduo.pages.Layout2131428049Activity. A
        // missing class stops the run with ClassNotFoundException.
        for (int id = 2131428049; id <= 2131428107; id++) {
            open(Class.forName("com.zennora.duoduo." + (id < 2131428067 ? "pages" : "screens") + ".Layout" + id + "Activity"));
        }
        System.out.println("Screens saved in " + dir.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    public void open(Class<?> screen) throws Exception {
        // "type" 0 is the web page screen's user agreement; the other screens read no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", 0);
        // Every class passed here must be an Activity; the unchecked cast is why the method
        // suppresses the warning.
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        run(Duration.ofSeconds(1));
        save(screen.getSimpleName(), activity);
    }

    public void run(Duration duration) throws InterruptedException {
        // Runs due tasks while moving only the looper's clock. The 20 ms real sleep gives other
        // threads some real time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        Thread.sleep(20);
    }

    public void save(String name, Activity activity) throws Exception {
        save(name, activity.getWindow().getDecorView());
    }

    public void save(String name, Dialog dialog) throws Exception {
        save(name, dialog.getWindow().getDecorView());
    }

    public void save(String name, View view) throws Exception {
        // A pending layout (a fragment just shown) is done here, at the window's size.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        // Math.max keeps createBitmap from rejecting a size of 0 when a view was never laid out;
        // such a screen is saved as a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
