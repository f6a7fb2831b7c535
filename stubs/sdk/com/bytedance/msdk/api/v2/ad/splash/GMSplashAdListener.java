package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the ad mediation SDK's splash ad events (the SDK is not served here).
 */
public interface GMSplashAdListener {
    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClicked();

    /** The ad's time ran out. */
    void onAdDismiss();

    /** The user skipped the ad. */
    void onAdSkip();
}
