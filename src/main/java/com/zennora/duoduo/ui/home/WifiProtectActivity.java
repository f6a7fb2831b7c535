/*
 * Opens the Wi-Fi protect screen, whose content comes entirely from the values
 * WifiProtectViewModel reads when it is created.
 */
package com.zennora.duoduo.ui.home;

import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.R;
import com.zennora.duoduo.databinding.ActivityWifiProtectBinding;

/**
 * Wi-Fi protect screen: the binding shows the enabled or disabled views from WifiProtectViewModel;
 * its back view runs backCommand, which closes the screen.
 */
public class WifiProtectActivity extends MvvmActivity<ActivityWifiProtectBinding, WifiProtectViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_protect;
    }

    @Override
    public int getBindingVariable() {
        return 10;
    }

    @Override
    public WifiProtectViewModel getViewModel() {
        return provideViewModel(WifiProtectViewModel.class);
    }

    /**
     * Left empty: the binding supplies all views and state.
     */
    @Override
    public void initView() {
    }

    /**
     * Nothing to load, since the view model reads its values in its constructor.
     */
    @Override
    public void initData() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
