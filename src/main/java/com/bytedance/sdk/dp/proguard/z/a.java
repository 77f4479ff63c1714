/*
 * Fetches one related item for a news detail e. The constructor copies e.f and e.c. a() sends one
 * request at a time through d.a.a().b, using an i built from the copied string and c.d, plus
 * c.r(). The first item of the k response, or null on failure, goes to the a_2 callback. b() drops
 * every reference; after that, a() returns at once and a late response skips the callback.
 */
package com.bytedance.sdk.dp.proguard.z;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.business.bunewsdetail.e;
import com.bytedance.sdk.dp.proguard.ay.h;
import com.bytedance.sdk.dp.proguard.bb.c;
import com.bytedance.sdk.dp.proguard.f.i;
import com.bytedance.sdk.dp.proguard.g.k;

public class a {

    // 结果回调
    private a_2 e;
    private DPWidgetNewsParams d;
    private e c;
    private String b;
    // 是否正在请求
    private boolean a_4 = false;

    /**
     * With a null detail, d and b stay null and a() returns immediately.
     */
    public a(e newsDetail, a_2 callback) {
        this.c = newsDetail;
        this.e = callback;
        if (newsDetail != null) {
            this.d = newsDetail.f;
            this.b = newsDetail.c;
        }
    }

    public void a() {
        if (c == null) {
            return;
        }
        // Stops overlapping requests; both callback branches reset the flag.
        if (a_4) {
            return;
        }
        a_4 = true;
        com.bytedance.sdk.dp.proguard.d.a.a().b(new c<k>() {
            @Override
            public void a(k response) {
                a_4 = false;
                if (e != null) {
                    // A null response, a null list and an empty list all become a null item.
                    h item = response != null && response.c() != null && !response.c().isEmpty()
                            ? response.c().get(0) : null;
                    e.a(item);
                }
            }

            @Override
            public void a(int code, String msg, @Nullable k response) {
                a_4 = false;
                if (e != null) {
                    e.a(null);
                }
            }
        }, i.a().f(b).d(c.d), c.r());
    }

    public void b() {
        e = null;
        d = null;
        c = null;
    }

    public interface a_2 {
        void a(h related);
    }
}
