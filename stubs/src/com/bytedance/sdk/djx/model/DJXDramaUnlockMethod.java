// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx). Not the real SDK.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
