// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// The SDK's requests. A follow is kept on this device (proguard.as.l) and answered at once; there
// is no news content, so a related-news request fails.
package com.bytedance.sdk.dp.proguard.d;

import com.bytedance.sdk.dp.proguard.ay.z;
import com.bytedance.sdk.dp.proguard.bb.c;
import com.bytedance.sdk.dp.proguard.f.i;
import com.bytedance.sdk.dp.proguard.f.m;
import com.bytedance.sdk.dp.proguard.g.k;
import com.bytedance.sdk.dp.proguard.g.n;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** Follow (true) or unfollow the author request.b. */
    public static void a(boolean follow, m request, c<n> callback) {
        callback.a(new n(new com.bytedance.sdk.dp.proguard.ay.m(new z(request.b, follow)), 0));
    }

    /** Items related to a news item. */
    public void b(c<k> callback, i request, String from) {
        callback.a(-1, "no news content", null);
    }
}
