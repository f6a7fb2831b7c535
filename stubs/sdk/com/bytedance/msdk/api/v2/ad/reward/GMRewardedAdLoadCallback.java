package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the ad mediation SDK's reward video load outcome (the SDK is not served here).
 */
public interface GMRewardedAdLoadCallback {
    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);
}
