package com.eldalin.renren.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.utils.ContentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** ContentActivity shows the HTML it is given; store and download links leave for another app. */
public class ContentActivityTest extends AppTestBase {

    @Test
    public void showsTheHtmlAndSendsStoreAndDownloadLinksOutside() {
        ContentManager.getInstance().setContent("<p>用户协议正文</p>", "用户协议");
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();
        assertEquals("<p>用户协议正文</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);

        // A browser is installed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName("org.browser", "org.browser.Main"), filter);

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://help.example.org/faq.html"));
        for (String link : new String[]{"market://details?id=com.x", "https://example.org/files/app.apk", "https://play.google.com/store"}) {
            assertTrue(link, client.shouldOverrideUrlLoading(page.webView, link));
            Intent out = shadowOf(page).getNextStartedActivity();
            assertEquals(Uri.parse(link), out.getData());
        }
    }
}
