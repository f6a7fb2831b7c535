/*
 * Abstract data binding base for the hardware optimization layout. It keeps the typed views, fixed
 * at construction, and the view model last set; ActivityHardwareGreatBindingImpl supplies the
 * views and the rebinding logic.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zennora.duoduo.ui.home.HardwareOptimizationViewModel;

/**
 * Views of activity_hardware_great, named after their ids, and the bound view model (variable 2).
 */
public abstract class ActivityHardwareGreatBinding extends ViewDataBinding {

    /**
     * The Impl reacts only to setViewModel, which also marks the view model dirty; assigning this
     * field directly triggers no rebind.
     */
    @Bindable
    public HardwareOptimizationViewModel mViewModel;
    @NonNull
    public final Button btnOptimize;
    @NonNull
    public final FrameLayout flBanner;
    @NonNull
    public final ImageView ivItem1;
    @NonNull
    public final ImageView ivItem2;
    @NonNull
    public final ImageView ivItem3;
    @NonNull
    public final ImageView ivItem4;
    @NonNull
    public final LinearLayout layoutResult;
    @NonNull
    public final LottieAnimationView lottieScan;
    @NonNull
    public final TextView tvOptimized;
    @NonNull
    public final TextView tvScanning;

    public ActivityHardwareGreatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnOptimize, FrameLayout flBanner, ImageView ivItem1, ImageView ivItem2, ImageView ivItem3,
            ImageView ivItem4, LinearLayout layoutResult, LottieAnimationView lottieScan, TextView tvOptimized,
            TextView tvScanning) {
        // _localFieldCount is the number of observed fields the subclass tracks, 3 for the Impl;
        // the view arguments are final and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOptimize = btnOptimize;
        this.flBanner = flBanner;
        this.ivItem1 = ivItem1;
        this.ivItem2 = ivItem2;
        this.ivItem3 = ivItem3;
        this.ivItem4 = ivItem4;
        this.layoutResult = layoutResult;
        this.lottieScan = lottieScan;
        this.tvOptimized = tvOptimized;
        this.tvScanning = tvScanning;
    }
}
