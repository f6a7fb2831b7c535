/*
 * Wraps one private SharedPreferences file with typed getters and setters for each saved value.
 * Every setter uses apply, which updates the in-memory values at once and writes to disk in the
 * background. Times are kept as milliseconds, and 0 reads back as never, which AdEcpmReporter
 * relies on.
 */
package com.zennora.duoduo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.duoduo.bean.MyAppServerConfigInfo;

/** The app's saved settings (SharedPreferences): token, server config, consent, flags and times. */
public class AppConfigStore {

    /**
     * File and key names: changing any of them makes the saved values read back as their defaults.
     */
    private static final String NAME = "app_config";
    private static final String TOKEN = "token";
    private static final String SERVER_CONFIG = "server_config";
    private static final String PRIVACY_AGREED = "privacy_agreed";
    private static final String BOUNCE_SHOWN = "bounce_shown";
    private static final String SHOW_TIME = "show_time";
    private static final String SIGNAL_BOOST_TIME = "signal_boost_time";
    private static final String PROTECT_TIME = "protect_time";

    /**
     * Looked up on every call; the system returns the same SharedPreferences instance for the same
     * name.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveToken(Context ctx, String token) {
        // ServiceManager reads the token only once. After saving a new one, ServiceManager.reset()
        // and RequestManager.reset() are both needed before requests carry it.
        prefs(ctx).edit().putString(TOKEN, token).apply();
    }

    /** The login token, or null before the first login. */
    public static String getToken(Context ctx) {
        return prefs(ctx).getString(TOKEN, null);
    }

    public static void saveServerConfig(Context ctx, MyAppServerConfigInfo config) {
        // Stored as JSON text made by JsonUtils, which getServerConfig parses back.
        prefs(ctx).edit().putString(SERVER_CONFIG, JsonUtils.toJson(config)).apply();
    }

    /** The last saved server config, or null when none was saved. */
    public static MyAppServerConfigInfo getServerConfig(Context ctx) {
        return JsonUtils.fromJson(prefs(ctx).getString(SERVER_CONFIG, null), MyAppServerConfigInfo.class);
    }

    public static boolean isPrivacyAgreed(Context ctx) {
        // false until an agreement has been saved.
        return prefs(ctx).getBoolean(PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context ctx, boolean agreed) {
        prefs(ctx).edit().putBoolean(PRIVACY_AGREED, agreed).apply();
    }

    public static boolean isBounceShown(Context ctx) {
        // false until the flag has been saved as true.
        return prefs(ctx).getBoolean(BOUNCE_SHOWN, false);
    }

    public static void setBounceShown(Context ctx, boolean shown) {
        prefs(ctx).edit().putBoolean(BOUNCE_SHOWN, shown).apply();
    }

    /** When the main screen was first shown today (ms); 0 when never. */
    public static void saveShowTime(Context ctx, long time) {
        prefs(ctx).edit().putLong(SHOW_TIME, time).apply();
    }

    public static long getShowTime(Context ctx) {
        return prefs(ctx).getLong(SHOW_TIME, 0);
    }

    /** When the signal was last boosted (ms); 0 when never. */
    public static void saveSignalBoostTime(Context ctx, long time) {
        prefs(ctx).edit().putLong(SIGNAL_BOOST_TIME, time).apply();
    }

    public static long getSignalBoostTime(Context ctx) {
        return prefs(ctx).getLong(SIGNAL_BOOST_TIME, 0);
    }

    /** When Wi-Fi protection was last switched on (ms); 0 when never. */
    public static void saveProtectTime(Context ctx, long time) {
        prefs(ctx).edit().putLong(PROTECT_TIME, time).apply();
    }

    public static long getProtectTime(Context ctx) {
        return prefs(ctx).getLong(PROTECT_TIME, 0);
    }
}
