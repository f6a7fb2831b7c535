/*
 * Holds one LiveData flag, protectEnabled, which starts true. The activity overwrites it from
 * server config and reads it once to set the adapter's toggle.
 */
package com.zennora.duoduo.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;

public class TestSafeViewModel extends BaseViewModel {
    public TestSafeViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<Boolean> protectEnabled = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> getProtectEnabled() {
        return protectEnabled;
    }
}
