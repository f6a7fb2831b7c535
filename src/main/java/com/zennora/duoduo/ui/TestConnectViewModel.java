/*
 * Empty view model that only passes the Application to BaseViewModel for TestConnectActivity.
 */
package com.zennora.duoduo.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calsalix.basemvvm.base.BaseViewModel;

public class TestConnectViewModel extends BaseViewModel {


    public TestConnectViewModel(@NonNull Application application) {
        super(application);
    }
}
