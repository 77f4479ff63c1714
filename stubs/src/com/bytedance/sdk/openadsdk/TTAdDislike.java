// Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle (CSJ) ad SDK, which can't be had
// here.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
