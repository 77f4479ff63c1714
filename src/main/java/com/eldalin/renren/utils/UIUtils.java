package com.eldalin.renren.utils;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    /**
     * Detaches the view from its parent; a null view or one without a parent is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
