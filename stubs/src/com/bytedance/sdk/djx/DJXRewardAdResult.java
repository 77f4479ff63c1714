// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the outcome of the app's own
// unlock ad. Not the real SDK.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {
    /** True: the reward is earned and the episodes unlock. */
    public final boolean verify;
    public final Map<String, Object> extra;

    public DJXRewardAdResult(boolean verify, Map<String, Object> extra) {
        this.verify = verify;
        this.extra = extra;
    }
}
