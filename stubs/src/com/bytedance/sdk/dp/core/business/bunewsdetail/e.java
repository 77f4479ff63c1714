// Stand-in for the video content SDK (com.bytedance.sdk.dp), only as far as the app and the two
// SDK files copied into it (proguard/y/a.java, proguard/z/a.java) call it. Not the real SDK.
// A news detail page: its widget options (f), category (c), item id (d) and source (r).
package com.bytedance.sdk.dp.core.business.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

public class e {
    public DPWidgetNewsParams f;
    public String c;
    public long d;
    public String from;

    public String r() {
        return from;
    }
}
