// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A follow answer.
package com.bytedance.sdk.dp.proguard.g;

import com.bytedance.sdk.dp.proguard.ay.m;

public class n {
    private final m data;
    private final int code;

    public n(m data, int code) {
        this.data = data;
        this.code = code;
    }

    public m g() {
        return data;
    }

    public int h() {
        return code;
    }
}
