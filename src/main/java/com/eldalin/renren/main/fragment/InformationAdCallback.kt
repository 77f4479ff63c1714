package com.eldalin.renren.main.fragment

import android.view.View

/**
 * Result of an info-flow ad load for a chat row: the ad's view, or a failure.
 */
interface InformationAdCallback {
    fun onAdLoaded(adView: View?)

    fun onFailure()
}
