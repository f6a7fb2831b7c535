/*
 * A BusEvent with one public flag, visible, set by the constructor; AdSdkInitializer posts it with
 * true.
 */
package com.zennora.duoduo.adUtils.bus.event;

import com.zennora.duoduo.adUtils.bus.BusEvent;

/**
 * The video page may be shown (visible) or not; posted when the content SDK is ready.
 */
public class PageChangeEvent extends BusEvent {

    public boolean visible;

    public PageChangeEvent(boolean visible) {
        this.visible = visible;
    }
}
