/*
 * Downloader callback that ignores every event: the opener passed to the constructor is not kept,
 * and success, progress and failure all return without doing anything.
 */
package com.tt.miniapp;

import com.bytedance.bdp.Downloader;

import okhttp3.Response;

public class NoopLaunchCallback implements Downloader.Callback {
    public NoopLaunchCallback(AppbrandOpenImpl opener) {
    }

    @Override
    public void onSuccess(Response response) {
        // do nothing
    }

    @Override
    public void onProgress(int loadType, long current, long total) {

    }

    @Override
    public void onFailure(String errCode, Throwable e) {

    }
}
