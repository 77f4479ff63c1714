// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The data of a follow answer: the author as it now stands.
package com.bytedance.sdk.dp.proguard.ay;

public class m {
    private final z author;

    public m(z author) {
        this.author = author;
    }

    public z a() {
        return author;
    }
}
