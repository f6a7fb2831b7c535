/*
 * Two separate flows share the rewardAd field. loadAd creates an ad for the given slot and reports
 * the load result to the callback set earlier. show always creates its own ad for REWARD_SLOT,
 * sets the listener once that ad has loaded, then plays it in activity. Each call replaces
 * rewardAd, so only the latest ad is held.
 */
package com.zennora.duoduo.adUtils;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.zennora.duoduo.interceptors.AdLoadCallback;

/**
 * Loads and plays reward video ads for one activity. loadAd only preloads and tells the callback of
 * setCallback whether an ad came; show and showRewardVideo load an ad and play it: success() only when the
 * reward is granted, error() when the load or the show fails, onAdClosed() when the ad closes.
 */
public class RewardAdLoader {

    public static final String TAG = "RewardAdLoader";
    /** The app's reward video unit. */
    public static final String REWARD_SLOT = "102328627";

    public Activity activity;
    public AdLoadCallback callback;
    public GMRewardAd rewardAd;

    public RewardAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public void loadAd(String slot) {
        rewardAd = new GMRewardAd(activity, slot);
        rewardAd.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // callback is read when the load finishes, not when loadAd starts, so a later
                // setCallback, or a null callback, decides who hears the result.
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.d(TAG, "reward load failed: " + adError);
                if (callback != null) {
                    callback.error();
                }
            }
        });
    }

    /**
     * showCallback has no null check and every outcome calls it, so it must not be null. A granted
     * play reaches success and also reaches onAdClosed when it closes.
     */
    public void show(AdLoadCallback showCallback) {
        GMRewardAd ad = new GMRewardAd(activity, REWARD_SLOT);
        rewardAd = ad;
        ad.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // The listener is attached before showRewardAd so no play event is missed.
                ad.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        Log.d(TAG, "reward show failed: " + adError);
                        showCallback.error();
                    }

                    @Override
                    public void onRewardVerify() {
                        showCallback.success();
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        showCallback.onAdClosed();
                    }
                });
                ad.showRewardAd(activity);
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.d(TAG, "reward load failed: " + adError);
                showCallback.error();
            }
        });
    }

    /**
     * Same as show; both names lead to one flow.
     */
    public void showRewardVideo(AdLoadCallback showCallback) {
        show(showCallback);
    }
}
