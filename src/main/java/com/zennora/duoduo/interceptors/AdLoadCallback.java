/*
 * Lets an ad's requester hear when it closes, fails or succeeds.
 */
package com.zennora.duoduo.interceptors;

/**
 * The outcome of an ad for the screen that asked for it.
 */
public interface AdLoadCallback {
    void onAdClosed();

    void error();

    void success();
}
