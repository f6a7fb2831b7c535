/*
 * Holds the views of the speed test screen, together with its TestNetViewModel: two images, four
 * linear layouts, a progress bar and eleven text views. A concrete binding passes them once to the
 * constructor, which stores each in a final field. The view references are therefore fixed for the
 * binding's life, while the view model field can be reassigned at any time.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennora.duoduo.ui.home.TestNetViewModel;

/**
 * Views of activity_test_speed, named after their ids, and the bound view model (variable 8).
 * Parameters come in the order of the Impl's super call.
 */
public abstract class ActivityTestSpeedBinding extends ViewDataBinding {

    /**
     * A plain public field. Assigning it by itself marks nothing dirty and requests no rebind.
     */
    @Bindable
    public TestNetViewModel mViewModel;
    @NonNull
    public final ImageView ivDial;
    @NonNull
    public final ImageView ivNeedle;
    @NonNull
    public final LinearLayout llDownload;
    @NonNull
    public final LinearLayout llTitleBar;
    @NonNull
    public final LinearLayout llResult;
    @NonNull
    public final LinearLayout llNetwork;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvDownloadLabel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvTitle;

    /**
     * Each argument goes to the field of the same name, purely by position. Swapping two arguments
     * of one type, such as tvSpeed and tvSize, still compiles but puts the wrong view in each
     * field, so the caller's order must match this list exactly. _localFieldCount tells
     * ViewDataBinding how many observables the subclass watches.
     */
    public ActivityTestSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDial, ImageView ivNeedle, LinearLayout llDownload, LinearLayout llTitleBar,
            LinearLayout llResult, LinearLayout llNetwork, ProgressBar progressBar, TextView tvDownloadLabel,
            TextView tvName, TextView tvProgress, TextView tvSpeed, TextView tvSize, TextView tvTime,
            TextView tvContent, TextView tvStatus, TextView tvTip, TextView tvUnit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDial = ivDial;
        this.ivNeedle = ivNeedle;
        this.llDownload = llDownload;
        this.llTitleBar = llTitleBar;
        this.llResult = llResult;
        this.llNetwork = llNetwork;
        this.progressBar = progressBar;
        this.tvDownloadLabel = tvDownloadLabel;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvSpeed = tvSpeed;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvStatus = tvStatus;
        this.tvTip = tvTip;
        this.tvUnit = tvUnit;
        this.tvTitle = tvTitle;
    }
}
