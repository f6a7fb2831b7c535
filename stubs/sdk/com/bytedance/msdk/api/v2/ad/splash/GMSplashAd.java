package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad mediation SDK's splash ad (the SDK is not served here). A load answers at once (no fill
 * while GMMediationAdSdk.failLoads is set); showAd puts a plain coloured "广告" view into the container, which
 * dismisses itself after SHOW_MILLIS, and a tap on it skips it. Every callback is posted to the main looper;
 * nothing is reported after destroy.
 */
public class GMSplashAd {

    /** How long a shown splash stays before it dismisses itself. */
    public static final long SHOW_MILLIS = 1500;

    public Activity activity;
    public String adUnitId;
    public GMSplashAdListener listener;
    public GMSplashMinWindowListener minWindowListener;
    public boolean loaded;
    public boolean shown;
    /** Set once the ad has been dismissed or skipped. */
    public boolean ended;
    public boolean destroyed;
    /** One line per load: the unit and its outcome. */
    public final List<String> loadInfos = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void setMinWindowListener(GMSplashMinWindowListener listener) {
        this.minWindowListener = listener;
    }

    /** fallbackRequest: the network to ask when mediation has no config; the stand-in has one network. */
    public void loadAd(GMAdSlotSplash slot, Object fallbackRequest, GMSplashAdLoadCallback callback) {
        post(() -> {
            if (GMMediationAdSdk.failLoads) {
                loadInfos.add(adUnitId + ": no fill");
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_FILL, "no ad to fill"));
            } else {
                loaded = true;
                loadInfos.add(adUnitId + ": loaded");
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || shown || destroyed) {
            post(() -> listener.onAdShowFail(new AdError(AdError.ERROR_CODE_SHOW_FAIL, "ad not loaded")));
            return;
        }
        shown = true;
        TextView adView = new TextView(container.getContext());
        adView.setText("广告");
        adView.setTextSize(32);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(255, 120, 40));
        adView.setGravity(Gravity.CENTER);
        // A tap skips the ad, unless it already ended.
        adView.setOnClickListener(v -> post(() -> {
            if (!ended) {
                ended = true;
                listener.onAdSkip();
            }
        }));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> listener.onAdShow());
        handler.postDelayed(() -> {
            if (!ended && !destroyed) {
                ended = true;
                listener.onAdDismiss();
            }
        }, SHOW_MILLIS);
    }

    /** The record of the shown ad, null before it shows. */
    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(GMMediationAdSdk.PLATFORM_NAME, adUnitId, GMMediationAdSdk.PRE_ECPM) : null;
    }

    public int getAdNetworkPlatformId() {
        return GMMediationAdSdk.PLATFORM_ID;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /** The loaded ad's price, null before it loads. */
    public String getPreEcpm() {
        return loaded ? GMMediationAdSdk.PRE_ECPM : null;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    /** The app has played its mini-window animation: the mini window plays and finishes. */
    public void splashMinWindowAnimationFinish() {
        if (minWindowListener != null) {
            post(() -> minWindowListener.onMinWindowPlayFinish());
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Posts a callback that is dropped once the ad is destroyed. */
    private void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.run();
            }
        });
    }
}
