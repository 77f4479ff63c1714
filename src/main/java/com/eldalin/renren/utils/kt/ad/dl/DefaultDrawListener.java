package com.eldalin.renren.utils.kt.ad.dl;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

import java.util.Map;

/**
 * Forwards the drama feed's events to the wrapped listener; without one it adds nothing.
 */
public class DefaultDrawListener implements IDJXDrawListener {

    private final IDJXDrawListener listener;

    public DefaultDrawListener(IDJXDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public View createCustomView(ViewGroup container, Map<String, Object> map) {
        return listener != null ? listener.createCustomView(container, map) : null;
    }
}
