// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: a WebView put in a parent
// view, loading a URL, with JavaScript and DOM storage on and links opening inside it.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public static class Builder {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebView webView;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress bar over the page (this stand-in draws none). */
        public Builder closeIndicator() {
            return this;
        }

        /** Makes the WebView and puts it in the parent. */
        public Builder createAgentWeb() {
            webView = new WebView(fragment.requireContext());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, layoutParams);
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }

    /** Follows the page's host: ends the WebView with it. */
    public class WebLifeCycle {
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
