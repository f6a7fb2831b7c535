/*
 * Holds the views of the Wi-Fi protection screen, together with its WifiProtectViewModel: seven
 * images, a Lottie animation view, four linear layouts and five text views. The constructor stores
 * each view once in a final field, so the references are fixed for the binding's life, while the
 * view model field can be reassigned.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zennora.duoduo.ui.home.WifiProtectViewModel;

/**
 * Views of activity_wifi_protect, named after their ids, and the bound view model (variable 10).
 * Parameters come in the order of the Impl's super call.
 */
public abstract class ActivityWifiProtectBinding extends ViewDataBinding {

    /**
     * A plain public field. Assigning it by itself marks nothing dirty and requests no rebind.
     */
    @Bindable
    public WifiProtectViewModel mViewModel;
    @NonNull
    public final ImageView ivGuard1;
    @NonNull
    public final ImageView ivGuard2;
    @NonNull
    public final ImageView ivGuard3;
    @NonNull
    public final ImageView ivGuard4;
    @NonNull
    public final ImageView ivEnabled;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final ImageView ivDisabled;
    @NonNull
    public final LottieAnimationView lottieEnabled;
    @NonNull
    public final LinearLayout layoutEnabled;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final LinearLayout layoutDisabled;
    @NonNull
    public final LinearLayout layoutEnabledInfo;
    @NonNull
    public final TextView tvGuardDesc;
    @NonNull
    public final TextView tvGuardHint;
    @NonNull
    public final TextView tvGuardTip;
    @NonNull
    public final TextView tvEnabled;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments map to fields by position. The four ivGuard images share the ImageView type, so
     * passing them out of order compiles and silently mislabels them; the caller's order must
     * match this list. _localFieldCount tells ViewDataBinding how many observables the subclass
     * watches.
     */
    public ActivityWifiProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivGuard1, ImageView ivGuard2, ImageView ivGuard3, ImageView ivGuard4,
            ImageView ivEnabled, ImageView ivStatus, ImageView ivDisabled, LottieAnimationView lottieEnabled,
            LinearLayout layoutEnabled, LinearLayout llTitleBar, LinearLayout layoutDisabled,
            LinearLayout layoutEnabledInfo, TextView tvGuardDesc, TextView tvGuardHint, TextView tvGuardTip,
            TextView tvEnabled, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGuard1 = ivGuard1;
        this.ivGuard2 = ivGuard2;
        this.ivGuard3 = ivGuard3;
        this.ivGuard4 = ivGuard4;
        this.ivEnabled = ivEnabled;
        this.ivStatus = ivStatus;
        this.ivDisabled = ivDisabled;
        this.lottieEnabled = lottieEnabled;
        this.layoutEnabled = layoutEnabled;
        this.llTitleBar = llTitleBar;
        this.layoutDisabled = layoutDisabled;
        this.layoutEnabledInfo = layoutEnabledInfo;
        this.tvGuardDesc = tvGuardDesc;
        this.tvGuardHint = tvGuardHint;
        this.tvGuardTip = tvGuardTip;
        this.tvEnabled = tvEnabled;
        this.tvTitle = tvTitle;
    }
}
