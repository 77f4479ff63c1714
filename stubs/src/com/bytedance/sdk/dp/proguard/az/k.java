// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The event sent when a follow or unfollow ends. Nothing in the app subscribes, so sending it
// (g) only logs it.
package com.bytedance.sdk.dp.proguard.az;

import android.util.Log;

import com.bytedance.sdk.dp.proguard.ay.z;

public class k {
    private boolean success;
    private boolean wasFollowed;
    private String authorId;
    private z author;

    public k a(boolean success) {
        this.success = success;
        return this;
    }

    public k b(boolean wasFollowed) {
        this.wasFollowed = wasFollowed;
        return this;
    }

    public k a(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public k a(z author) {
        this.author = author;
        return this;
    }

    public void g() {
        Log.d("DPFollowEvent", "success=" + success + " wasFollowed=" + wasFollowed + " author=" + authorId);
    }
}
