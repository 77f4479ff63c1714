package com.eldalin.renren.utils.kt.ad.dl;

/**
 * Receives every event sent through Bus.
 */
public interface IBusListener {
    void onBusEvent(Object event);
}
