// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A follow request. Follows are kept on this device, so only the author counts; the session, item
// and source are not kept.
package com.bytedance.sdk.dp.proguard.f;

public class m {
    /** The author's id. */
    public String b;

    public static m a() {
        return new m();
    }

    public m a(String authorId) {
        this.b = authorId;
        return this;
    }

    public m b(String sessionId) {
        return this;
    }

    public m a(long dpId) {
        return this;
    }

    public m a(int from) {
        return this;
    }
}
