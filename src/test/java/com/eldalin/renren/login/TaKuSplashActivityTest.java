package com.eldalin.renren.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.AccountUtils;
import com.eldalin.renren.utils.TokenManager;
import com.eldalin.renren.utils.UserContentManager;
import com.eldalin.renren.utils.dialog.AgreementDialog;
import com.eldalin.renren.vm.vo.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.Permission;

/** The splash screen, its agreement, the config, the splash ad and the way on to login. */
public class TaKuSplashActivityTest extends AppTestBase {

    @Before
    public void newInstall() {
        TokenManager.getInstance().setToken("");
        UserContentManager.getInstance().setContent(null, null);
    }

    private static Activity startSplash() {
        return Robolectric.buildActivity(TaKuSplashActivity.class).setup().get();
    }

    private static Activity nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null : startNext();
    }

    @Test
    public void acceptingTheAgreementStoresItAndGoesOnToLogin() {
        startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog && dialog.isShowing());

        dialog.findViewById(R.id.cl_ok).performClick();
        assertEquals("1", AccountUtils.getReedAgreement());
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof YXLoginActivity);

        startSplash();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof AgreementDialog && shown.isShowing());
        }
    }

    @Test
    public void agreementLinkOpensTheServersText() {
        startSplash();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hit);
        waitFor("the agreement texts", () -> UserContentManager.getInstance().getMainContent() != null);
        Spanned text = (Spanned) hint.getText();
        int at = text.toString().indexOf("《隐私政策》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(hint);

        Activity content = nextStarted();
        assertTrue(content instanceof ContentActivity);
        assertEquals("隐私政策", ((TextView) content.findViewById(R.id.title_bar)).getText().toString());
        WebView web = content.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我们仅收集提供服务所需的设备标识"));
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        startSplash();
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.cl_cancel).performClick();
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit[0]);
        assertEquals("", AccountUtils.getReedAgreement());
    }

    @Test
    public void configLoadsAndTheSplashAdShowsThenCloses() {
        AccountUtils.saveReedAgreement("1");
        ConfigManager.getInstance().getConfig().setHbtext("");
        Activity splash = startSplash();
        ViewGroup adBox = splash.findViewById(R.id.fl_content);
        waitFor("the splash ad", () -> adBox.getChildCount() > 0);
        assertEquals("看视频领红包", ConfigManager.getInstance().getConfig().getHbtext());

        // The stand-in's ad counts down 3 s and closes; the app goes on to login.
        idle(3500);
        assertEquals(0, adBox.getChildCount());
        assertTrue(nextStarted() instanceof YXLoginActivity);
    }

    @Test
    public void sigmobSplashAdShowsWhenTheConfigChoosesItAndTheTimeoutGoesOn() {
        AccountUtils.saveReedAgreement("1");
        server.config("gromore_sigmob", 1);
        server.config("sigmob_splash", 1);
        server.config("sigmob_splash_id", "stub-splash");
        try {
            Activity splash = startSplash();
            waitFor("the Sigmob splash ad", () -> shows(splash.getWindow().getDecorView(), "Ad"));
            // The ad stays until it is closed; at the 10 s timeout the app goes on to login.
            idle(10_500);
            assertTrue(nextStarted() instanceof YXLoginActivity);
        } finally {
            server.config("gromore_sigmob", 0);
            server.config("sigmob_splash", 0);
        }
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void announcementShowsWhenConfigAndNoticeSaySo() throws Exception {
        // The app keeps its announcement dialog in a static and makes no new one while that one shows:
        // forget one that an earlier test's screen left showing.
        Field kept = Api.class.getDeclaredField("dialog");
        kept.setAccessible(true);
        kept.set(null, null);
        AccountUtils.saveReedAgreement("1");
        startSplash();
        waitFor("the announcement", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.notifytext) != null;
        });
        assertEquals("签到活动", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notifytext)).getText().toString());
    }

    @Test
    public void configErrorOffersRetryThatGoesOnOnceTheServerAnswers() {
        AccountUtils.saveReedAgreement("1");
        AppClient.postUrl = "http://127.0.0.1:" + closedPort() + "/";
        try {
            startSplash();
            waitFor("the retry popup", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        } finally {
            AppClient.postUrl = server.baseUrl();
        }
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("获取配置出错", ((TextView) retry.findViewById(R.id.tv_title)).getText().toString());

        retry.findViewById(R.id.tv_confirm).performClick();
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof YXLoginActivity);
    }

    private static int closedPort() {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
