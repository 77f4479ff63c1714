// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx). Not the real SDK.
package com.bytedance.sdk.djx.model;

/** MODE_SPECIFIC: the app shows its own ad (showCustomAd); MODE_COMMON: the SDK's (none here). */
public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
