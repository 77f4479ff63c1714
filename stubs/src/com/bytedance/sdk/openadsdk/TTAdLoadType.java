// Stand-in for com.bytedance.sdk.openadsdk.TTAdLoadType of the Pangle (CSJ) ad SDK, which can't be
// had here.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
