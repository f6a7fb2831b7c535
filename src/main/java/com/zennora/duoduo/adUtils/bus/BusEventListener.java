/*
 * One callback per event; AppEventBus calls it on the thread that posts.
 */
package com.zennora.duoduo.adUtils.bus;

public interface BusEventListener {
    void onEvent(BusEvent busEvent);
}
