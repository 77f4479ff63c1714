// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served here).
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** Clears the app's WebView disk cache (shared by all its WebViews). */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
