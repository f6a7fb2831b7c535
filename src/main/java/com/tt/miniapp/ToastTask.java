/*
 * Runnable that shows the stored message as a toast when run; the activity proxy is not kept.
 */
package com.tt.miniapp;

import com.bytedance.bdp.ToastHelper;

public class ToastTask implements Runnable {

    public final String message;

    public ToastTask(ActivityProxy activityProxy, String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastHelper.show(message);
    }
}
