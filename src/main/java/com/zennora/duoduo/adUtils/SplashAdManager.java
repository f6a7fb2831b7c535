/*
 * Singleton that carries a splash ad from the splash screen to the next screen. setSplashInfo
 * holds the ad and views, and clearSplashData drops them. Because the instance is static, the held
 * views stay alive until cleared. startMinWindowAnimation stores the same three and then animates
 * the shrink.
 */
package com.zennora.duoduo.adUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * Holds the splash ad and its view when the splash screen hands them on, and plays the shrink into a mini
 * window. minWindowSupported says whether the current splash ad is in mini-window mode.
 */
public class SplashAdManager {

    /** The mini window's size as a share of the full view. */
    public static final float MIN_SCALE = 0.3f;
    public static final long ANIM_MILLIS = 300;

    private static final SplashAdManager INSTANCE = new SplashAdManager();

    public boolean minWindowSupported;
    public GMSplashAd splashAd;
    public View splashView;
    public View decorView;

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isMinWindowSupported() {
        return minWindowSupported;
    }

    public void setMinWindowSupported(boolean supported) {
        minWindowSupported = supported;
    }

    public void setSplashInfo(GMSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * Shrinks splashView towards the lower right corner of decorView, reporting progress 0..100, then moves
     * it into targetParent (if it is not there yet) and reports the finish.
     */
    public void startMinWindowAnimation(GMSplashAd splashAd, View splashView, ViewGroup decorView,
                                        ViewGroup targetParent, MinWindowAnimCallback callback) {
        setSplashInfo(splashAd, splashView, decorView);
        // Pivot values are in splashView's own coordinates, so they meet decorView's lower right
        // corner only when splashView fills decorView from its top left. Before layout both sizes
        // are 0 and the pivot is the top left.
        splashView.setPivotX(decorView.getWidth());
        splashView.setPivotY(decorView.getHeight());
        // ValueAnimator needs a thread with a Looper, normally the main thread.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(ANIM_MILLIS);
        animator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            // Scale falls linearly from 1 to MIN_SCALE: progress 50 gives 1 - 0.7 * 0.5 = 0.65,
            // and progress 100 gives 0.3.
            float scale = 1f - (1f - MIN_SCALE) * progress / 100f;
            splashView.setScaleX(scale);
            splashView.setScaleY(scale);
            callback.onAnimationProgress(progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A view may have only one parent, so it is removed from its old one before
                // addView; in targetParent it keeps its final 0.3 scale.
                if (splashView.getParent() != targetParent) {
                    if (splashView.getParent() != null) {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                    targetParent.addView(splashView);
                }
                callback.onAnimationFinish();
            }
        });
        animator.start();
    }

    public interface MinWindowAnimCallback {
        void onAnimationFinish();

        void onAnimationProgress(int value);
    }
}
