package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the ad mediation SDK's reward video play events (the SDK is not served here).
 */
public interface GMRewardedAdListener {
    void onRewardedAdShowFail(AdError adError);

    /** The video played to its end: the reward is granted. */
    void onRewardVerify();

    void onRewardedAdClosed();
}
