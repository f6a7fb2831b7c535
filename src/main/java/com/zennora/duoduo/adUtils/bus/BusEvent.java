package com.zennora.duoduo.adUtils.bus;

/**
 * Base class of the events AppEventBus carries.
 */
public class BusEvent {
}
