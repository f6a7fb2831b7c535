/*
 * Exposes the home tab's connection flag and a set of ReplyCommands. Each command only writes a
 * value into event for HomeFragment to act on, and several commands share a destination screen.
 */
package com.zennora.duoduo.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

/**
 * Holds the home tab's network state and its commands. A command only names what the user asked
 * for in event: a screen class to open, or SCAN / LOCATION_PERMISSION, which need the activity;
 * HomeFragment carries it out.
 */
public class HomeFragmentViewModel extends BaseViewModel {

    /**
     * Compared with equals in HomeFragment.onEvent. A screen class and these two strings are the
     * only values it acts on.
     */
    public static final String SCAN = "scan";
    public static final String LOCATION_PERMISSION = "locationPermission";

    // true while the device is connected to a network
    public MutableLiveData<Boolean> networkStatus = new MutableLiveData<>(false);

    /**
     * Holds the latest command until HomeFragment reads it and sets it back to null; null means
     * nothing is pending.
     */
    public MutableLiveData<Object> event = new MutableLiveData<>();

    /**
     * Only sets SCAN; the scan itself runs in MainActivity.
     */
    public ReplyCommand scanCommand = new ReplyCommand(() -> event.setValue(SCAN));

    public ReplyCommand requestPermissionWriteCommand = new ReplyCommand(() -> event.setValue(LOCATION_PERMISSION));

    public ReplyCommand testSpeedCommand = new ReplyCommand(() -> event.setValue(TestSpeedActivity.class));

    public ReplyCommand detectCommand = new ReplyCommand(() -> event.setValue(TestSafeActivity.class));

    public ReplyCommand speedUpCommand = new ReplyCommand(() -> event.setValue(HardwareOptimizationActivity.class));

    public ReplyCommand protectCommand = new ReplyCommand(() -> event.setValue(WifiProtectActivity.class));

    // Cleaning the network up is what the hardware optimization screen does.
    public ReplyCommand cleanCommand = new ReplyCommand(() -> event.setValue(HardwareOptimizationActivity.class));

    // Anti-theft opens the safety check, whose anti-leech scan lists the devices on the network.
    public ReplyCommand antiTheftCommand = new ReplyCommand(() -> event.setValue(TestSafeActivity.class));

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * HomeFragment.loadWifiList sets this value on every load.
     */
    public MutableLiveData<Boolean> getNetworkStatus() {
        return networkStatus;
    }
}
