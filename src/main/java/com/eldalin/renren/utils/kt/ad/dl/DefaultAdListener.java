package com.eldalin.renren.utils.kt.ad.dl;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;

/**
 * The drama feed's ad listener, wrapping the app's own (may be null). The short-drama SDK reports
 * no ad events the app handles.
 */
public class DefaultAdListener implements IDJXAdListener {

    private final IDJXAdListener listener;

    public DefaultAdListener(IDJXAdListener listener) {
        this.listener = listener;
    }
}
