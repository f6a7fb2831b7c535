/*
 * Holds the safety check screen's views (start button, banner frame, check list, and the ip, score
 * and summary texts) together with its TestSafeViewModel. The Impl supplies the views from its
 * bindings array, and since the binding applies no expressions, they are filled elsewhere.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennora.duoduo.ui.home.TestSafeViewModel;

/**
 * Views of activity_test_safe, named after their ids, and the bound view model (variable 9).
 */
public abstract class ActivityTestSafeBinding extends ViewDataBinding {

    @Bindable
    public TestSafeViewModel mViewModel;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final FrameLayout flBanner;
    @NonNull
    public final RecyclerView rvCheck;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSummary;

    /**
     * The views arrive in the order the Impl lists them, which differs from their slot numbers.
     * _localFieldCount is 0.
     */
    public ActivityTestSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnStart, FrameLayout flBanner, RecyclerView rvCheck, TextView tvIp, TextView tvScore,
            TextView tvSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.flBanner = flBanner;
        this.rvCheck = rvCheck;
        this.tvIp = tvIp;
        this.tvScore = tvScore;
        this.tvSummary = tvSummary;
    }
}
