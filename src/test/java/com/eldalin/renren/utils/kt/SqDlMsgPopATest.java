package com.eldalin.renren.utils.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.login.LoginTestBase;
import com.eldalin.renren.login.TaKuSplashActivity;
import com.eldalin.renren.utils.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The authorisation popup a renren:// deep link opens on the splash screen. */
public class SqDlMsgPopATest extends LoginTestBase {

    @Test
    public void loggedOutItLogsInThenHandsTheTokenToTheCallingApp() throws Exception {
        String mobile = freshMobile();
        registerAccount(mobile, "pw1234");
        TokenManager.getInstance().setToken(null);
        Activity splash = openLink();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_login_con).getVisibility());

        ((TextView) pop.findViewById(R.id.username)).setText(mobile);
        ((TextView) pop.findViewById(R.id.password)).setText("wrong");
        pop.findViewById(R.id.login).performClick();
        waitFor("the refusal", () -> "账号或密码错误".equals(toast()));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_login_con).getVisibility());

        ((TextView) pop.findViewById(R.id.password)).setText("pw1234");
        pop.findViewById(R.id.login).performClick();
        waitFor("the account panel", () -> pop.findViewById(R.id.ll_login_con_b).getVisibility() == View.VISIBLE);
        assertEquals("用户" + mobile.substring(7), ((TextView) pop.findViewById(R.id.user_name)).getText().toString());
        assertConfirmHandsOn(splash, pop);
    }

    @Test
    public void loggedInItShowsTheUser() throws Exception {
        String mobile = freshMobile();
        registerAccount(mobile, "pw1234");
        String token = serverLogin(mobile, "pw1234");
        TokenManager.getInstance().setToken(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putString("token", token).commit();
        Activity splash = openLink();
        Dialog pop = ShadowDialog.getLatestDialog();
        waitFor("the account panel", () -> pop.findViewById(R.id.ll_login_con_b).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pop.findViewById(R.id.ll_login_con).getVisibility());
        assertEquals("用户" + mobile.substring(7), ((TextView) pop.findViewById(R.id.user_name)).getText().toString());
        assertConfirmHandsOn(splash, pop);
    }

    private static Activity openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renren://auth?token=caller"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(TaKuSplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(TaKuSplashActivity.class, link).setup().get();
    }

    private static void assertConfirmHandsOn(Activity splash, Dialog pop) {
        pop.findViewById(R.id.login_sq).performClick();
        Intent handed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("com.example.thirdpartyapp", handed.getPackage());
        assertEquals("haifanauth://?source=11&token=" + TokenManager.getInstance().getToken(), handed.getDataString());
        assertTrue(TokenManager.getInstance().getToken().length() > 0);
        assertTrue(splash.isFinishing());
    }
}
