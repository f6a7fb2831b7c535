/*
 * Calls the mediation SDK's preload for RewardAdLoader.REWARD_SLOT; before configLoadSuccess is
 * true the call is skipped, not queued.
 */
package com.zennora.duoduo.adUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class AdPreloadHelper {

    /** Warms up the reward video unit while the splash loads; only once the SDK is initialised. */
    public static void preload() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.preload(RewardAdLoader.REWARD_SLOT);
        }
    }
}
