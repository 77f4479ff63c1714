// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A news item; the stand-in has no news content.
package com.bytedance.sdk.dp.proguard.ay;

public class h {
}
