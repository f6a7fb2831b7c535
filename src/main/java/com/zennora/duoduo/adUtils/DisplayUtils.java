/*
 * Reads values from the display metrics of the context's resources.
 */
package com.zennora.duoduo.adUtils;

import android.content.Context;

public class DisplayUtils {

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds: 3 dp at density 2.75 is 8.25, giving 8; negative
        // values truncate toward zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
