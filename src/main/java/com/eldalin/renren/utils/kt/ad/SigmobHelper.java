package com.eldalin.renren.utils.kt.ad;

import android.view.View;

/**
 * Callback types of the Windmill (Sigmob) ads that SigmobAdManage hands out.
 */
public class SigmobHelper {

    /**
     * Result of one info-flow ad load: the rendered ad view, or why there is none.
     */
    public interface InformationAdLoadCallback {
        void onLoadSuccess(View adView);

        void onLoadFailed(String error);
    }
}
