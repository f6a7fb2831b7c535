/*
 * Checks that the AppEventBus singleton passes a posted event to a registered listener and stops
 * doing so once that listener is unregistered.
 */
package com.zennora.duoduo.adUtils.bus;

import static org.junit.Assert.assertEquals;

import com.zennora.duoduo.adUtils.bus.event.PageChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppEventBusTest {

    @Test
    public void deliversToRegisteredListenersOnly() {
        List<BusEvent> received = new ArrayList<>();
        // The method reference keeps every BusEvent the listener receives, in order.
        BusEventListener listener = received::add;
        AppEventBus bus = AppEventBus.getInstance();

        bus.register(listener);
        PageChangeEvent event = new PageChangeEvent(true);
        bus.post(event);
        bus.unregister(listener);
        bus.post(new PageChangeEvent(false));

        // Only the post made while registered arrives, and it is the very same event object.
        assertEquals(1, received.size());
        assertEquals(event, received.get(0));
    }
}
