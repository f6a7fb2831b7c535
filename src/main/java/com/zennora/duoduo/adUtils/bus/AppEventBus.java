/*
 * Singleton list of listeners guarded by the instance lock. register ignores a listener already
 * present, compared by equals, so none is called twice per event; unregister removes it.
 */
package com.zennora.duoduo.adUtils.bus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small event bus between the ad layer and its screens. post delivers at once, on the caller's
 * thread, to every listener registered at that moment.
 */
public class AppEventBus {

    private static final AppEventBus INSTANCE = new AppEventBus();

    public final List<BusEventListener> listeners = new ArrayList<>();

    public static AppEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(BusEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(BusEventListener listener) {
        listeners.remove(listener);
    }

    public void post(BusEvent event) {
        List<BusEventListener> targets;
        // A copy, so a listener may unregister while the event is delivered.
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        // A listener added during delivery misses this event, and a removed one still gets it; an
        // exception from a listener stops delivery to the rest.
        for (BusEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
