/*
 * Uncaught-exception handler that special-cases the WebView multi-process error. For that error it
 * logs the crash and, on Android 9 or later, deletes the webview cache directory and the
 * webview.db file under the app's webview dir. It does not pass that exception on. Every other
 * exception goes to defaultHandler when that public field has been set, and is dropped otherwise.
 */
package com.eldalin.renren;

import android.content.Context;
import android.os.Build;

import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;

import java.io.File;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Must be assigned by whoever installs this handler; while it is null, non-WebView exceptions
     * reach no handler.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // 捕获WebView多进程崩溃
        if (e.getMessage() != null && e.getMessage().contains("Using WebView from more than one process")) {
            XLogUtils.INSTANCE.e("MyCrashHandler捕获WebView跨进程崩溃");
            handleWebViewCrash();
        } else {
            // 其他崩溃交给默认处理器
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public final void handleWebViewCrash() {
        // 尝试清理WebView数据
        try {
            // A null instance fails inside clearWebViewData, which catches and logs the error
            // rather than rethrowing it.
            Context context = App.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 仅在 Android 9.0+ 上清理
                clearWebViewData(context);
            }
        } catch (Exception ex) {
            XLogUtils.INSTANCE.e("MyCrashHandler处理WebView崩溃失败: " + ex.getMessage());
        }
    }

    public final void clearWebViewData(Context context) {
        try {
            // 清理WebView缓存目录
            File cacheDir = new File(context.getCacheDir(), "webview");
            if (cacheDir.exists()) {
                deleteDirectory(cacheDir);
            }
            // 清理WebView数据库
            File dbDir = new File(context.getDir("webview", Context.MODE_PRIVATE), "webview.db");
            if (dbDir.exists()) {
                dbDir.delete();
            }
        } catch (Exception e) {
            XLogUtils.INSTANCE.e("MyCrashHandler清理WebView数据失败: " + e.getMessage());
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete() fails on a
     * non-empty directory; a null list() result skips the children, and every delete result is
     * ignored.
     */
    public final void deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null) {
                for (String child : children) {
                    deleteDirectory(new File(directory, child));
                }
            }
        }
        directory.delete();
    }
}
