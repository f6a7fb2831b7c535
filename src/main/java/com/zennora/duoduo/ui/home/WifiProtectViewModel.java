/*
 * Computes two flags once for the Wi-Fi protect screen and exposes them as LiveData.
 */
package com.zennora.duoduo.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.zennora.duoduo.utils.AdEcpmReporter;
import com.zennora.duoduo.utils.IpAddressUtil;

/**
 * State of the Wi-Fi protect screen, read once when the screen opens: enabled is whether
 * protection is on (AdEcpmReporter.isProtectEnabled, from the saved protect time). status is a
 * guess at what the screen's status icons meant: whether the device is on Wi-Fi (network type 6).
 */
public class WifiProtectViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> enabled;
    public MutableLiveData<Boolean> status;

    public WifiProtectViewModel(@NonNull Application application) {
        // Both values are set once, here, and never updated, so the screen keeps what was true
        // when it opened. For example, turning Wi-Fi off meanwhile leaves status as it was.
        // enabled reads false once 24 hours have passed since the saved protect time.
        super(application);
        enabled = new MutableLiveData<>(AdEcpmReporter.isProtectEnabled(application));
        status = new MutableLiveData<>(IpAddressUtil.getNetworkType(application) == 6);
    }

    public MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public MutableLiveData<Boolean> getStatus() {
        return status;
    }
}
