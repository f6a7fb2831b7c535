/*
 * Receives progress as current out of all, and a finish notification.
 */
package com.tt.miniapp;

public interface StatusCallback {

    void onProgress(int current, int all);

    void onFinish();
}
