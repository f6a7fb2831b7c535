package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Stand-in for the ad mediation SDK's reward video ad (the SDK is not served here). A load answers at once
 * (no fill while GMMediationAdSdk.failLoads is set). showRewardAd covers the activity's content with a plain
 * "激励视频" view for PLAY_MILLIS, then grants the reward and closes; a loaded ad plays once. Every callback
 * is posted to the main looper.
 */
public class GMRewardAd {

    /** How long the stand-in's video plays. */
    public static final long PLAY_MILLIS = 1500;

    public Activity activity;
    public String adUnitId;
    public GMRewardedAdListener listener;
    public boolean loaded;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GMRewardAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (GMMediationAdSdk.failLoads) {
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_FILL, "no ad to fill"));
            } else {
                loaded = true;
                callback.onRewardVideoAdLoad();
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Plays the loaded ad over the activity; it fails when nothing is loaded or the activity is gone. */
    public void showRewardAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (!loaded || activity.isFinishing() || activity.isDestroyed() || content == null) {
            handler.post(() -> listener.onRewardedAdShowFail(
                    new AdError(AdError.ERROR_CODE_SHOW_FAIL, "ad not loaded or activity gone")));
            return;
        }
        loaded = false;
        TextView video = new TextView(activity);
        video.setText("激励视频");
        video.setTextSize(32);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.rgb(30, 30, 30));
        video.setGravity(Gravity.CENTER);
        // Taps stay on the video instead of reaching the screen below.
        video.setClickable(true);
        content.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(() -> {
            content.removeView(video);
            listener.onRewardVerify();
            listener.onRewardedAdClosed();
        }, PLAY_MILLIS);
    }
}
