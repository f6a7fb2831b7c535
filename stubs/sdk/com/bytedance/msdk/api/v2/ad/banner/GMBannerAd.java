package com.bytedance.msdk.api.v2.ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Stand-in for the ad mediation SDK's banner ad (the SDK is not served here). A load answers at once (no fill
 * while GMMediationAdSdk.failLoads is set) with a plain coloured "广告" strip as the banner view. Callbacks
 * are posted to the main looper; a destroyed ad reports nothing.
 */
public class GMBannerAd {

    /** The banner's height in dp. */
    public static final int HEIGHT_DP = 60;

    public Context context;
    public String adUnitId;
    public View bannerView;
    public boolean destroyed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GMBannerAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMBannerAdLoadCallback callback) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (GMMediationAdSdk.failLoads) {
                callback.onAdFailedToLoad(new AdError(AdError.ERROR_CODE_NO_FILL, "no ad to fill"));
                return;
            }
            TextView view = new TextView(context);
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(60, 140, 230));
            view.setGravity(Gravity.CENTER);
            int height = (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            bannerView = view;
            callback.onAdLoaded();
        });
    }

    /** The loaded banner's view, null before it loads or after destroy. */
    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        bannerView = null;
        handler.removeCallbacksAndMessages(null);
    }
}
