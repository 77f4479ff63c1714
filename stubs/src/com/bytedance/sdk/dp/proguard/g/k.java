// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A related-news answer.
package com.bytedance.sdk.dp.proguard.g;

import com.bytedance.sdk.dp.proguard.ay.h;

import java.util.List;

public class k {
    private final List<h> items;

    public k(List<h> items) {
        this.items = items;
    }

    public List<h> c() {
        return items;
    }
}
