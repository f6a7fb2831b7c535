package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad mediation SDK's entry point (the SDK is not served here).
 * Its ads come from no network: the splash, reward and banner ads of this package load at once unless
 * failLoads is set, show plain views, and post every callback to the main looper. They report as the
 * stand-in's own network: PLATFORM_ID, PLATFORM_NAME, the ad unit id as network unit, and PRE_ECPM.
 */
public class GMMediationAdSdk {

    public static final int PLATFORM_ID = 1;
    public static final String PLATFORM_NAME = "standin";
    /** The stand-in network's price of an ad, in cents. */
    public static final String PRE_ECPM = "100";

    /** The one switch for tests: while true, every ad load of the stand-in fails with no fill. */
    public static boolean failLoads = false;

    /** The app id given to initialize, null before. */
    public static String appId;
    /** The ad units warmed up by preload. */
    public static final Set<String> preloadedUnits = new HashSet<>();

    /** Initialises the SDK for the app; the stand-in needs nothing from the context. */
    public static void initialize(Context context, String appId) {
        GMMediationAdSdk.appId = appId;
    }

    /** True once the SDK has been initialised (its config "loaded"). */
    public static boolean configLoadSuccess() {
        return appId != null;
    }

    /** Warms up ad units; the stand-in's loads are instant, so it only notes them. */
    public static void preload(String... adUnitIds) {
        for (String id : adUnitIds) {
            preloadedUnits.add(id);
        }
    }
}
