/*
 * Shows an HTML string held by ContentManager in a WebView under the title stored with it, and
 * decides where each link the page opens should go. Every navigation passes through
 * CustomWebViewClient into handleUrlLoading, which asks shouldOpenInExternalBrowser whether the
 * URL belongs outside the WebView. If so, openUrlInExternalBrowser hands it to another app and the
 * WebView does not load it. The protocol, domain and extension lists are the rule tables those
 * checks read.
 */
package com.eldalin.renren.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.ConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentActivity extends AppCompatActivity {
    public WebView webView;

    // 外部域名列表 - 这些域名的链接会在外部浏览器打开
    public List externalDomains = new ArrayList<>(Arrays.asList(
            // 应用商店
            "play.google.com",
            "apps.apple.com",
            "market.android.com",

            // 第三方服务
            "alipay.com",
            "weixin.qq.com",
            "tb.cn",
            "jd.com",
            "m.tb.cn",
            "m.jd.com",

            // 下载相关
            "download.",
            "youku.com",
            "iqiyi.com",
            "qq.com",
            "163.com"
    ));

    // 外部协议列表 - 这些协议的链接会在外部处理
    public List externalProtocols = new ArrayList<>(Arrays.asList(
            "market:",      // Google Play
            "intent:",      // Android Intent
            "tel:",         // 电话
            "sms:",         // 短信
            "mailto:",      // 邮件
            "geo:",         // 地图
            "whatsapp:",    // WhatsApp
            "weixin:",      // 微信
            "alipayqr:",    // 支付宝
            "alipays:",     // 支付宝
            "tbopen:",      // 淘宝
            "vipshop:",     // 唯品会
            "snssdk",       // 抖音
            "douyin"        // 抖音
    ));

    // 文件扩展名列表 - 这些类型的文件会在外部打开
    public List fileExtensions = new ArrayList<>(Arrays.asList(
            ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx",
            ".zip", ".rar", ".7z", ".tar", ".gz",
            ".apk", ".exe", ".dmg", ".pkg",
            ".mp4", ".avi", ".mov", ".mkv", ".flv", ".wmv", ".rmvb",
            ".mp3", ".wav", ".flac", ".aac", ".m4a", ".ogg"
    ));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        Func.backIcon(this);

        TextView title_bar = findViewById(R.id.title_bar);
        title_bar.setText(ContentManager.getInstance().getContent_title());

        String html = ContentManager.getInstance().getContent(); // HTML字符串
        webView = findViewById(R.id.webView);

        // 配置和初始化WebView
        Log.i("TAG", "执行获取协议!: " + html);
        setupWebView();
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // Only the customer-service page shows the join button and the service icon; a click opens
        // the configured link when it is non-empty and contains "http", and shows a toast if no
        // app can start it.
        if ("联系客服".equals(ContentManager.getInstance().getContent_title())){
            TextView join = findViewById(R.id.tv_jia);
            join.setText("加入玩家群");
            findViewById(R.id.tv_jia).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_kf).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_jia).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(ConfigManager.getInstance().getConfig().getQul()) && ConfigManager.getInstance().getConfig().getQul().contains("http")){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getInstance().getConfig().getQul()));
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(ContentActivity.this, "打开链接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

    }

    /**
     * Enables JavaScript and pinch zoom while hiding the on-screen zoom buttons, installs the
     * link-routing client, and sets a chrome client whose two overrides only defer to the default
     * behaviour.
     */
    public final void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new CustomWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    // 自定义 WebViewClient 来控制链接加载行为
    public class CustomWebViewClient extends WebViewClient {

        private CustomWebViewClient() {}

        /**
         * The older string callback sits beside the request-based one below, and both route
         * through handleUrlLoading; a return of true means the app handled the URL and the WebView
         * must not load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("TAG", "shouldOverrideUrlLoading: " + url);
            return handleUrlLoading(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("TAG", "shouldOverrideUrlLoading (API 24+): " + url);
            return handleUrlLoading(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("TAG", "页面加载完成: " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("TAG", "页面加载错误: " + description + " URL: " + failingUrl);
        }
    }

    // 核心处理逻辑
    public final boolean handleUrlLoading(String url) {
        // 检查URL是否有效
        if (url == null || url.trim().isEmpty()) {
            // Null or blank input returns false, leaving the URL to the WebView's default
            // handling.
            return false;
        }

        // 检查是否需要在外部浏览器打开
        if (shouldOpenInExternalBrowser(url)) {
            openUrlInExternalBrowser(url);
            return true; // 表示已处理，不让 WebView 加载
        }


        // 处理相对路径
        if (url.startsWith("/")) {
            // 将相对路径转换为绝对路径
            String baseUrl = "https://your-base-url.com";
            webView.loadUrl(baseUrl + url);
            return true;
        }

        return false; // 让 WebView 自己处理
    }

    // 判断是否在外部浏览器打开的逻辑
    public final boolean shouldOpenInExternalBrowser(String url) {
        try {
            // The checks run in order and the first hit wins; any exception is logged, and the
            // method then falls through to false, so the URL stays in the WebView.
            String lowerUrl = url.toLowerCase();

            // 1. 检查外部协议
            for (String protocol : (List<String>) externalProtocols) {
                // Prefix match on the lowercased URL; entries without a colon, such as "douyin",
                // also match any longer scheme that begins with them.
                if (lowerUrl.startsWith(protocol.toLowerCase())) {
                    return true;
                }
            }

            // 2. 如果不是 http/https 开头，在外部处理
            if (!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://")) {
                // Every scheme other than http or https goes out from here, including schemes
                // missing from externalProtocols, such as "about:blank" or "data:".
                return true;
            }

            // 3. 检查外部域名
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // getHost returns null for URLs without a host, and the domain check is then skipped.
            if (host != null) {
                String lowerHost = host.toLowerCase();
                for (String domain : (List<String>) externalDomains) {
                    // Substring match on the lowercased host, so "qq.com" also catches
                    // "weixin.qq.com" and "download." catches any host containing that text.
                    if (lowerHost.contains(domain.toLowerCase())) {
                        return true;
                    }
                }
            }

            // 4. 检查文件扩展名（下载文件）
            for (String extension : (List<String>) fileExtensions) {
                if (lowerUrl.endsWith(extension.toLowerCase())) {
                    // 对于下载文件，用外部浏览器处理
                    return true;
                }
            }

            // 5. 检查特定的下载路径
            if (isDownloadLink(lowerUrl)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "解析 URL 失败: " + url, e);
        }

        return false;
    }

    // 判断是否是下载链接
    public final boolean isDownloadLink(String url) {
        // Lowercasing again keeps the match correct for callers that pass mixed case; "/download"
        // alone already covers the "/download/" case.
        String lowerUrl = url.toLowerCase();

        // 常见的下载路径模式
        return lowerUrl.contains("/download") ||
                lowerUrl.contains("/download/") ||
                lowerUrl.contains("/export/") ||
                lowerUrl.contains("/attach/") ||
                lowerUrl.contains("/attachment/") ||
                lowerUrl.contains("?download=true") ||
                lowerUrl.contains("&download=true") ||
                lowerUrl.contains("content-disposition=attachment") ||
                lowerUrl.contains("response-content-disposition=attachment");
    }

    // 在外部浏览器打开 URL
    public final void openUrlInExternalBrowser(String url) {
        try {
            // 创建隐式 Intent
            Intent intent;
            // An intent: URI is parsed into a full Intent. Adding BROWSABLE and clearing the
            // explicit component and selector means only activities that accept browsable links
            // can receive it, not whatever component the page named.
            if (url.toLowerCase().startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                // Any other URL becomes a plain VIEW intent on its Uri, and the system picks the
                // app that handles it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 检查是否有应用可以处理这个 Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Reached only when resolveActivity found a matching app; otherwise the toast
                // below is shown and startActivity is never called.
                startActivity(intent);
                Log.i("TAG", "在系统浏览器中打开: " + url);
            } else {
                // 没有应用可以处理时提示
                Toast.makeText(this, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "没有找到可用的浏览器处理: " + url);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开链接失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("TAG", "打开外部链接失败: " + url, e);
        }
    }

    // 处理返回键
    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and the activity closes only when that
        // history is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // 清理资源
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stopping the load and detaching the client before destroy keeps late navigation
            // callbacks from reaching handleUrlLoading. Nulling the field keeps onBackPressed's
            // null check valid afterwards.
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
