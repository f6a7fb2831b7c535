/*
 * Holds three boolean LiveData flags for the hardware scan screen: scanning while the icons spin,
 * finished once every step is done, and optimized from the server config value. All three start
 * false, so observers see an idle, unfinished state until the activity sets them.
 */
package com.zennora.duoduo.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;

public class HardwareOptimizationViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> scanning, finished, optimized;

    public HardwareOptimizationViewModel(@NonNull Application application) {
        super(application);
        scanning = new MutableLiveData<>(false);
        finished = new MutableLiveData<>(false);
        optimized = new MutableLiveData<>(false);
    }

    public MutableLiveData<Boolean> getFinished() {
        return finished;
    }


    public MutableLiveData<Boolean> getScanning() {
        return scanning;
    }

    public MutableLiveData<Boolean> getOptimized() {
        return optimized;
    }
}
