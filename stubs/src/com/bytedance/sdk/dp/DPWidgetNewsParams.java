// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The options of a news widget; none are called.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
}
