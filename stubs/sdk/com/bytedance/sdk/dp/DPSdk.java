package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the short-video content SDK's entry point (the SDK is not served here).
 * Its init needs no server: it succeeds, reported by a post to the main looper. Its draw widget is
 * DPDrawFragment, a plain Fragment paging through a few plain pages.
 */
public class DPSdk {

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static boolean initSuccess = false;

    /** Starts the SDK for the app; the stand-in needs nothing from the context. */
    public static void init(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            listener.onInitComplete(true);
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** A new draw (full-screen video feed) widget reporting to params' listener. */
    public static IDPWidget createDraw(DPWidgetDrawParams params) {
        DPDrawFragment widget = new DPDrawFragment();
        widget.params = params;
        return widget;
    }
}
