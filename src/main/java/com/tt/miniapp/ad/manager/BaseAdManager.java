/*
 * Abstract contract for an ad manager tied to a hosting activity. Subclasses react to activity
 * lifecycle calls, create and operate banner, video, interstitial and e-commerce ads, and report
 * each outcome through the protocol AdCallback passed to that method. The inner AdCallback given
 * at construction supplies the FragmentActivity and the AdAppContext, and receives notice when a
 * video fragment is added or removed.
 */
package com.tt.miniapp.ad.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.appbase.service.protocol.ad.model.GameAdModel;
import com.tt.miniapp.ad.context.AdAppContext;
import com.tt.miniapp.ad.context.AppContextHolder;

import org.json.JSONObject;

public abstract class BaseAdManager {

    /**
     * Fixed at construction. getAppContext reads through it on every call, so it returns whatever
     * context the callback currently gives.
     */
    @NonNull public final AdCallback callback;

    public BaseAdManager(@NonNull AdCallback callback) {
        this.callback = callback;
    }

    public abstract void onCreateActivity();

    public abstract void onResumeActivity();

    public abstract void onPauseActivity();

    public abstract void onDestroyActivity();

    /**
     * The protocol AdCallback is written fully qualified because it shares its simple name with
     * the inner AdCallback declared below.
     */
    public abstract void createBannerView(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void operateBannerView(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void updateBannerView(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void createVideoAd(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void operateVideoAd(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void operateInterstitialAd(GameAdModel gameAdModel, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract void showECommerceAd(int id, String extra, JSONObject context, String animationType, com.bytedance.bdp.appbase.service.protocol.ad.callback.AdCallback adCallback);

    public abstract boolean isShowVideoFragment();

    public abstract boolean onBackPressed();

    public abstract void setRootViewRenderComplete();

    @NonNull
    public AdAppContext getAppContext() {
        return callback.getAppContext();
    }

    @NonNull
    public AdCallback getCallback() {
        return callback;
    }


    /**
     * Because it extends AppContextHolder, the one object passed to the constructor provides both
     * the activity and the ad context.
     */
    public interface AdCallback extends AppContextHolder {

        FragmentActivity getActivity();

        void onAddVideoFragment();

        void onRemoveVideoFragment();
    }
}
