// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the app's hook into the drama
// feed. Not the real SDK.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface IDJXDrawListener {
    /** Called as each feed item is shown; a returned view is shown under it, null adds nothing. */
    View createCustomView(ViewGroup container, Map<String, Object> map);
}
