package com.eldalin.renren.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.UserSessionBase;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.TokenManager;
import com.eldalin.renren.utils.UserContentManager;
import com.eldalin.renren.vm.vo.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Settings (UserSiteActivity), its rows, logging out and changing the password. */
public class UserSiteActivityTest extends UserSessionBase {

    private static String opened(Activity screen, int row) {
        screen.findViewById(row).performClick();
        idle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachRowOpensItsScreen() {
        newUser();
        Func.getContent();
        waitFor("agreements", () -> UserContentManager.getInstance().getMainContent() != null);
        Activity site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        assertEquals("BaseFmContainerActivity", opened(site, R.id.tx_icon));
        assertEquals("HelpActivity", opened(site, R.id.help_icon));
        assertEquals("UserFedbackActivity", opened(site, R.id.help_user));
        assertEquals("UpdateUserActivity", opened(site, R.id.pwd_user));
        assertEquals("ContentActivity", opened(site, R.id.user_agreement_icon));
        assertTrue(ContentManager.getInstance().getContent().contains("用户协议"));
        assertEquals("ContentActivity", opened(site, R.id.privacy_policy_icon));
        assertTrue(ContentManager.getInstance().getContent().contains("隐私政策"));
        site.findViewById(R.id.check_update_icon).performClick();
        assertEquals("当前版本：1.0", toast());
    }

    @Test
    public void configSwitchesTheRows() {
        newUser();
        ConfigManager.getInstance().getConfig().setSwitch_login(1);
        Activity site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        assertEquals(View.GONE, site.findViewById(R.id.pwd_user).getVisibility());
        assertEquals(View.GONE, site.findViewById(R.id.bind_phone).getVisibility());
        assertEquals(View.GONE, site.findViewById(R.id.cl_delete_account).getVisibility());

        String mobile = newUser();
        ConfigManager.getInstance().getConfig().setOpen_mobile(0);
        site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        site.findViewById(R.id.bind_phone).performClick();
        EditText shown = dialog().findViewById(R.id.editTextInvitationCode);
        assertEquals(mobile, shown.getText().toString());
        assertNotNull(popup("已绑定手机号"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        newUser();
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin").toPath(), new byte[4096]);
        Activity site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        TextView size = site.findViewById(R.id.tv_file_size);
        assertEquals("4.00KB", size.getText().toString());
        site.findViewById(R.id.cl_qlhc).performClick();
        clickPopup("确定");
        idle(1200);
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() {
        newUser();
        String token = TokenManager.getInstance().getToken();
        Activity site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        site.findViewById(R.id.logout_icon).performClick();
        clickPopup("确定");
        waitFor("login screen", () -> site.isFinishing());
        assertEquals("YXLoginActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("", TokenManager.getInstance().getToken());
        TokenManager.getInstance().setToken(token);
        assertEquals(0, call(Api.MH, form()).get("code").getAsInt());
    }

    private static Activity passwordScreen(String old, String pw, String pw2) {
        Activity screen = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ordpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.password)).setText(pw);
        ((EditText) screen.findViewById(R.id.password2)).setText(pw2);
        return screen;
    }

    @Test
    public void changePasswordWithTheSmsCodeNeedsANewLogin() {
        String mobile = newUser();
        Activity screen = passwordScreen("pw1234", "newpw99", "newpw99");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor("sms", () -> "验证码已发送".equals(toast()));
        ((EditText) screen.findViewById(R.id.sms_code)).setText(server.smsCode(mobile));
        screen.findViewById(R.id.button).performClick();
        waitFor("changed", () -> "密码已修改,请重新登录".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals(1, call(Api.ME, form("account", mobile, "appname", "人人", "password", "newpw99")).get("code").getAsInt());
    }

    @Test
    public void changePasswordRefusals() {
        String mobile = newUser();
        passwordScreen("pw1234", "a1", "a2").findViewById(R.id.button).performClick();
        assertEquals("两次密码不对,请重新输入", toast());
        UpdateUserActivity noCode = (UpdateUserActivity) passwordScreen("pw1234", "newpw99", "newpw99");
        noCode.findViewById(R.id.button).performClick();
        assertEquals("验证码不能为空", toast());
        assertFalse(noCode.loadingDialog.isShowing());

        Activity screen = passwordScreen("wrong", "newpw99", "newpw99");
        screen.findViewById(R.id.send_sms_code).performClick();
        waitFor("sms", () -> "验证码已发送".equals(toast()));
        ((EditText) screen.findViewById(R.id.sms_code)).setText(server.smsCode(mobile));
        screen.findViewById(R.id.button).performClick();
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        assertTrue(!screen.isFinishing());
    }
}
