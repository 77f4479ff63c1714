package com.eldalin.renren.utils.kt.ad.dl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus: sendEvent hands an event, on the sender's thread, to every listener
 * added and not yet removed.
 */
public class Bus {

    private static final Bus INSTANCE = new Bus();

    private final List<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static Bus getInstance() {
        return INSTANCE;
    }

    public void addListener(IBusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(Object event) {
        for (IBusListener listener : listeners) {
            listener.onBusEvent(event);
        }
    }
}
