/*
 * Carries no state of its own; everything the speed test shows is set by TestSpeedActivity.
 */
package com.zennora.duoduo.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calsalix.basemvvm.base.BaseViewModel;

/**
 * View model of the speed test screen; the binding uses only its backCommand.
 */
public class TestNetViewModel extends BaseViewModel {

    public TestNetViewModel(@NonNull Application application) {
        super(application);
    }
}
