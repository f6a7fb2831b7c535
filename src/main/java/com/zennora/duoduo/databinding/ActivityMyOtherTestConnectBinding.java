/*
 * Holds the two buttons of the connection test screen and its TestConnectViewModel. The Impl
 * supplies the views, and nothing here watches the view model.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennora.duoduo.ui.TestConnectViewModel;

/**
 * Views of activity_my_other_test_connect, named after their ids, and the bound view model
 * (variable 7).
 */
public abstract class ActivityMyOtherTestConnectBinding extends ViewDataBinding {

    @Bindable
    public TestConnectViewModel mViewModel;
    @NonNull
    public final Button btnDownload;
    @NonNull
    public final Button btnTestConnect;

    /**
     * _localFieldCount is 0 from the Impl, as this layout observes nothing.
     */
    public ActivityMyOtherTestConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDownload, Button btnTestConnect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.btnTestConnect = btnTestConnect;
    }
}
