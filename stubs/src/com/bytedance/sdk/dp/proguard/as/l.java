// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The authors followed on this device.
package com.bytedance.sdk.dp.proguard.as;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class l {
    private static final l INSTANCE = new l();
    private final Set<String> followed = ConcurrentHashMap.newKeySet();

    public static l a() {
        return INSTANCE;
    }

    /** Follow. */
    public void a(String authorId) {
        followed.add(authorId);
    }

    /** Unfollow. */
    public void b(String authorId) {
        followed.remove(authorId);
    }

    public boolean c(String authorId) {
        return followed.contains(authorId);
    }
}
