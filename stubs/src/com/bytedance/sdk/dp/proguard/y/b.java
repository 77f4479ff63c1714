// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// Told the result code of a follow.
package com.bytedance.sdk.dp.proguard.y;

public interface b {
    void a(int code);
}
