/*
 * Sends ad shows, clicks and splash closes through ApiClient, labelled with the simple class name
 * of the screen's context. It also checks saved times against two rules: the same calendar day,
 * and a rolling 24 hours.
 */
package com.zennora.duoduo.utils;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.zennora.duoduo.net.ApiClient;

import java.util.Calendar;

/** Reports shown ads to the backend and answers the day and 24-hour rules on the saved times. */
public class AdEcpmReporter {

    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** True when no show time is saved yet or the saved one is from an earlier calendar day. */
    public static boolean shouldSaveShowTime(Context ctx) {
        long saved = AppConfigStore.getShowTime(ctx);
        // Both times are cut to local midnight. A show at 23:50 and a check at 00:10 the next day
        // therefore count as different days, though they are only 20 minutes apart.
        return saved == 0 || startOfDay(saved) < startOfDay(System.currentTimeMillis());
    }

    /**
     * Reports the price of an ad shown in view's screen. adType 0 is the splash ad; action 0 a
     * show, 1 a click.
     */
    public static void reportEcpm(View view, GMAdEcpmInfo info, int adType, int action) {
        ApiClient.reportEcpm(view.getContext().getClass().getSimpleName(), info, adType, action);
    }

    /** Reports a closed splash ad; firstRound is 1 for the first of two rounds, else 0. */
    public static void reportSplashClose(Context ctx, int firstRound) {
        ApiClient.reportSplashClose(ctx.getClass().getSimpleName(), firstRound);
    }

    /** Protection is on for 24 hours after it was last switched on. */
    public static boolean isProtectEnabled(Context ctx) {
        return withinDay(AppConfigStore.getProtectTime(ctx));
    }

    /** The signal counts as boosted for 24 hours after the last boost. */
    public static boolean isSignalBoosted(Context ctx) {
        return withinDay(AppConfigStore.getSignalBoostTime(ctx));
    }

    private static boolean withinDay(long time) {
        // Example: saved at 10:00 yesterday and checked at 09:00 today gives an age of 23 hours,
        // which is within the day. At exactly 10:00 the age equals DAY_MS and it is over. A saved
        // time of 0, or one in the future after the clock was set back, is never within.
        long age = System.currentTimeMillis() - time;
        return time > 0 && age >= 0 && age < DAY_MS;
    }

    private static long startOfDay(long time) {
        // Calendar.getInstance uses the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
