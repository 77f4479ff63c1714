// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// An author, with whether this device follows them.
package com.bytedance.sdk.dp.proguard.ay;

public class z {
    private final String id;
    private boolean follow;

    public z(String id, boolean follow) {
        this.id = id;
        this.follow = follow;
    }

    public String j() {
        return id;
    }

    public void a(boolean follow) {
        this.follow = follow;
    }
}
