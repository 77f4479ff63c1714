// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The answer of a request: a(data) on success, a(code, message, data) on failure.
package com.bytedance.sdk.dp.proguard.bb;

public interface c<T> {
    void a(T response);

    void a(int code, String message, T response);
}
