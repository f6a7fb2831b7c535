/*
 * Keeps at most one GMBannerAd and the container it fills. loadBanner first calls destroy, which
 * releases the previous ad and clears the previous container. It then starts a new load whose
 * banner view goes into the given container on success; a failure is only logged.
 */
package com.zennora.duoduo.adUtils;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Loads one banner into a container. A new loadBanner replaces the banner; destroy empties the container,
 * and a load still under way then adds nothing.
 */
public class BannerAdLoader {

    public Context context;
    public GMBannerAd bannerAd;
    public FrameLayout container;

    public BannerAdLoader(Context context) {
        this.context = context;
    }

    public void loadBanner(FrameLayout container, String slot) {
        destroy();
        this.container = container;
        GMBannerAd ad = new GMBannerAd(context, slot);
        bannerAd = ad;
        ad.loadAd(new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // removeAllViews first, so the container holds the banner alone.
                container.removeAllViews();
                container.addView(ad.getBannerView());
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.d("BannerAdLoader", "banner load failed: " + adError);
            }
        });
    }

    public void destroy() {
        // Both steps are guarded, so destroy may be called twice or before any load.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
