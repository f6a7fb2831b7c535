/*
 * init starts both SDKs from one call: first the mediation SDK with APP_ID, then the content SDK.
 * Only the content SDK's completion callback decides whether anything reaches AppEventBus.
 */
package com.zennora.duoduo.adUtils;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.zennora.duoduo.adUtils.bus.AppEventBus;
import com.zennora.duoduo.adUtils.bus.event.PageChangeEvent;

/**
 * Starts the ad mediation SDK and the content SDK. When the content SDK is ready it posts a visible
 * PageChangeEvent, so a video page made before that starts its widget.
 */
public class AdSdkInitializer {

    public static final String APP_ID = "YOUR_APP_ID";

    public static void init(Context context) {
        GMMediationAdSdk.initialize(context, APP_ID);
        DPSdk.init(context, new DPSdk.InitListener() {
            @Override
            public void onInitComplete(boolean success) {
                // On failure nothing is posted. The event goes out on whatever thread the content
                // SDK calls back on, since AppEventBus delivers on the poster's thread.
                if (success) {
                    AppEventBus.getInstance().post(new PageChangeEvent(true));
                }
            }
        });
    }
}
