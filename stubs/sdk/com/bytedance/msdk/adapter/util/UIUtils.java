package com.bytedance.msdk.adapter.util;

import android.content.Context;

/**
 * Stand-in for the ad mediation SDK's screen helper (the SDK is not served here).
 */
public class UIUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
