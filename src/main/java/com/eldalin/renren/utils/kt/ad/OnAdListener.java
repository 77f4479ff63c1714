/*
 * Single callback receiving WindMill reward info, an int type and string data.
 */
package com.eldalin.renren.utils.kt.ad;

import com.windmill.sdk.reward.WMRewardInfo;

public interface OnAdListener {
    void onListener(WMRewardInfo info, int type, String data);
}
