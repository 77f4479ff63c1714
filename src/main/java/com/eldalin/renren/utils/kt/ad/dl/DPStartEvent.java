package com.eldalin.renren.utils.kt.ad.dl;

/**
 * Sent through Bus when the short-drama SDK has finished starting.
 */
public class DPStartEvent {

    private final boolean success;

    public DPStartEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
