// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A related-news request. There is no news content to look in, so nothing of it is kept.
package com.bytedance.sdk.dp.proguard.f;

public class i {
    public static i a() {
        return new i();
    }

    public i f(String category) {
        return this;
    }

    public i d(long groupId) {
        return this;
    }
}
