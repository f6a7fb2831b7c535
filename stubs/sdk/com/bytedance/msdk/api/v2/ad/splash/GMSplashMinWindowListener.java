package com.bytedance.msdk.api.v2.ad.splash;

/**
 * Stand-in for the ad mediation SDK's splash mini-window events (the SDK is not served here). The stand-in's
 * splash is a still view with no mini window, so onMinWindowStart never comes; onMinWindowPlayFinish follows
 * GMSplashAd.splashMinWindowAnimationFinish.
 */
public interface GMSplashMinWindowListener {
    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
