/*
 * Keeps process-wide follow state for authors in a lazily created singleton that holds an
 * in-flight flag per author id and a cache of z objects per author id. Each follow or unfollow
 * entry point returns early when the id is already flagged. Otherwise it flags the id, calls an
 * l.a() method with it, builds an m request from session id, dpId, author id and from, and passes
 * that request to the static d.a.a call with a c<n> callback. Both callback branches clear the
 * flag first, store an author in the cache, then build a k from the outcome, the direction and the
 * author and call g() on it. The failure branch also calls the l.a() method opposite to the one
 * made before the request.
 */
package com.bytedance.sdk.dp.proguard.y;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.as.l;
import com.bytedance.sdk.dp.proguard.as.v;
import com.bytedance.sdk.dp.proguard.ay.z;
import com.bytedance.sdk.dp.proguard.az.k;
import com.bytedance.sdk.dp.proguard.bb.c;
import com.bytedance.sdk.dp.proguard.f.m;
import com.bytedance.sdk.dp.proguard.g.n;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a {

    /**
     * Volatile so that the double-checked locking in a() never gives another thread a partly
     * constructed instance.
     */
    private static volatile a a_4;
    // 正在请求关注/取关的作者 id
    private final Map<String, Boolean> b = new ConcurrentHashMap<>();
    // 按作者 id 缓存的作者信息
    private final Map<String, z> c = new ConcurrentHashMap<>();

    private a() {
    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static a a() {
        if (a_4 == null) {
            synchronized (a.class) {
                if (a_4 == null) {
                    a_4 = new a();
                }
            }
        }
        return a_4;
    }

    /**
     * Keyed by author.j(); a null author or one with an empty j() is ignored, and a later author
     * with the same id replaces the earlier entry.
     */
    public void a(z author) {
        if (author == null || TextUtils.isEmpty(author.j())) {
            return;
        }
        c.put(author.j(), author);
    }

    /**
     * Returns null both for an empty id and for an id never cached, so callers must handle either
     * case.
     */
    @Nullable
    public z a(String authorId) {
        if (!TextUtils.isEmpty(authorId)) {
            return c.get(authorId);
        }
        return null;
    }

    /**
     * The busy check and d() run before anything else, so a second call for the same id while its
     * request is pending returns without touching l or the network; only e() clears the flag, and
     * each callback branch calls it first.
     */
    public void a(long dpId, String authorId, int from, String sessionId) {
        if (c(authorId)) return;
        d(authorId);
        l.a().a(authorId);
        a(true, m.a().b(sessionId).a(dpId).a(authorId).a(from));
    }

    /**
     * Same flow as the follow overload, but it calls l.a().b before the request and sends false as
     * the direction.
     */
    public void b(long dpId, String authorId, int from, String sessionId) {
        if (c(authorId)) return;
        d(authorId);
        l.a().b(authorId);
        a(false, m.a().b(sessionId).a(dpId).a(authorId).a(from));
    }

    public boolean b(String authorId) {
        return l.a().c(authorId);
    }

    /**
     * An empty id is never busy, and a missing entry gives a null Boolean, which also reads as
     * false.
     */
    public boolean c(String authorId) {
        if (TextUtils.isEmpty(authorId)) return false;
        Boolean v = b.get(authorId);
        return v != null && v;
    }

    public void d(String authorId) {
        if (TextUtils.isEmpty(authorId)) return;
        b.put(authorId, true);
    }

    public void e(String authorId) {
        if (TextUtils.isEmpty(authorId)) return;
        b.remove(authorId);
    }

    private void a(boolean follow, final m request) {
        com.bytedance.sdk.dp.proguard.d.a.a(follow, request, new c<n>() {
            @Override
            public void a(n response) {
                // Clearing the flag before anything else lets a new request for this id start even
                // if a later step in this method throws.
                a.this.e(request.b);
                com.bytedance.sdk.dp.proguard.ay.m data = response.g();
                // This success path relies on response.g() being non-null; unlike the failure
                // path, it does not check.
                z author = data.a();
                a.this.a(author);
                k event = new k();
                // The author is read back from the cache after storing, so if data.a() was null or
                // had an empty j(), the k carries whatever was cached for the id before, or null.
                event.a(true).b(!follow).a(request.b).a(a.this.a(request.b)).g();
            }

            @Override
            public void a(int code, String message, @Nullable n response) {
                a.this.e(request.b);
                // Calls the l.a() method opposite to the one made before the request: a failed
                // follow calls b, and a failed unfollow calls a.
                if (follow) {
                    l.a().b(request.b);
                } else {
                    l.a().a(request.b);
                }
                // Passing a null context makes b() fall back to InnerManager.getContext(); the
                // toast text depends on the direction.
                a.a(a.this, null, follow);
                z author = null;
                if (response != null && response.g() != null) {
                    author = response.g().a();
                }
                // Prefers the author from the failure response, then the cached one; on a failed
                // follow (follow true) that author gets a(false).
                if (author == null) author = a.this.a(request.b);
                if (author != null) author.a(!follow);
                a.this.a(author);
                k event = new k();
                event.a(false).b(!follow).a(request.b).a(author).g();
            }
        });
    }

    /**
     * Follow-only overload that reports to b; unlike the plain overload, its failure path shows no
     * toast.
     */
    public void a(long dpId, String authorId, int from, String sessionId, b callback) {
        if (c(authorId)) return;
        d(authorId);
        l.a().a(authorId);
        a(true,
                m.a().b(sessionId).a(dpId).a(authorId).a(from),
                callback);
    }

    private void a(boolean follow,
                   final m request,
                   final b callback) {
        com.bytedance.sdk.dp.proguard.d.a.a(follow, request, new c<n>() {
            @Override
            public void a(n response) {
                a.this.e(request.b);
                com.bytedance.sdk.dp.proguard.ay.m data = response.g();
                z author = data.a();
                a.this.a(author);
                // The callback gets response.h() before the cached author is updated with
                // a(follow) below.
                if (callback != null) callback.a(response.h());
                // Unlike the first success path, this one explicitly sets the cached author with
                // a(follow) before building the k.
                z cached = a.this.a(request.b);
                if (cached != null) {
                    cached.a(follow);
                }
                k event = new k();
                event.a(true).b(!follow).a(request.b).a(cached).g();
            }

            @Override
            public void a(int code, String message, @Nullable n response) {
                a.this.e(request.b);
                if (follow) {
                    l.a().b(request.b);
                } else {
                    l.a().a(request.b);
                }

                // Both branches pass the code through unchanged, so code 11 reaches the callback
                // as 11, like any other code.
                if (code == 11) {
                    if (callback != null) callback.a(11);
                } else {
                    if (callback != null) callback.a(code);
                }

                z author = null;
                if (response != null && response.g() != null) {
                    author = response.g().a();
                }
                if (author == null) author = a.this.a(request.b);
                if (author != null) author.a(!follow);
                a.this.a(author);
                k event = new k();
                event.a(false).b(!follow).a(request.b).a(author).g();
            }
        });
    }

    /**
     * Static bridge that lets the anonymous callbacks reach the private b(Context, boolean).
     */
    public static void a(a mgr, Context context, boolean follow) {
        mgr.b(context, follow);
    }

    /**
     * Returns false and shows nothing when the network is active; otherwise it shows the retry
     * message and returns true, so true means the network check failed and the user was told.
     */
    public boolean a(@Nullable Context context, boolean follow) {
        if (NetworkUtils.isActive(InnerManager.getContext())) {
            return false;
        }
        b(context, follow);
        return true;
    }

    private void b(Context context, boolean follow) {
        String msg = follow ? "关注失败，请重试" : "取关失败，请重试";
        v.a(context == null ? InnerManager.getContext() : context, msg);
    }
}
