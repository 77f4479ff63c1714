package com.eldalin.renren.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.os.Looper;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.vm.vo.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Register: a new user registers with the inviter's code, then logs in with the new account. */
public class RegisterActivityTest extends LoginTestBase {

    @Test
    public void registersThenLogsInAsTheNewUser() {
        Activity login = startApp();
        assertTrue(login instanceof YXLoginActivity);
        login.findViewById(R.id.reg_in).performClick();
        Activity register = startNext();

        String mobile = freshMobile();
        type(register, R.id.mobile, mobile);
        register.findViewById(R.id.send_sms_code).performClick();
        waitFor("the SMS code", () -> server.smsCode(mobile) != null);
        TextView send = register.findViewById(R.id.send_sms_code);
        waitFor("the countdown", () -> send.getText().toString().endsWith("秒后重新获取"));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送验证码", send.getText().toString());

        type(register, R.id.username, "新用户");
        type(register, R.id.password, "pw1234");
        type(register, R.id.repassword, "pw1234");
        type(register, R.id.invitation_code, "888888");
        type(register, R.id.sms_code, server.smsCode(mobile));
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        register.findViewById(R.id.register_phone).performClick();
        waitFor("the way back to login", () -> nextScreen() != null);
        assertTrue(register.isFinishing());

        login = startNext();
        type(login, R.id.username, mobile);
        type(login, R.id.password, "pw1234");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        waitFor("the main screen", () -> nextScreen() != null);
        assertEquals(".main.MainAiGouActivity", nextScreen());
        assertEquals(mobile, UserManager.getInstance().getUser().getMobile());
        assertEquals("新用户", UserManager.getInstance().getUser().getUsername());
    }

    @Test
    public void refusalsShowTheirMessageAndRegisterNoOne() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.mobile, "13800000000");
        register.findViewById(R.id.send_sms_code).performClick();
        waitFor("the server's refusal", () -> "该手机号已注册".equals(toast()));
        assertTrue(register.findViewById(R.id.send_sms_code).isEnabled());

        String mobile = freshMobile();
        type(register, R.id.mobile, mobile);
        type(register, R.id.username, "新用户");
        type(register, R.id.password, "pw1234");
        type(register, R.id.repassword, "pw1234");
        type(register, R.id.sms_code, "000000");
        register.findViewById(R.id.register_phone).performClick();
        assertEquals("请勾选同意用户协议", toast());
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        register.findViewById(R.id.register_phone).performClick();
        assertEquals("邀请码不能为空", toast());
        type(register, R.id.invitation_code, "ZZ0000");
        register.findViewById(R.id.register_phone).performClick();
        waitFor("the server's refusal", () -> "邀请码不存在".equals(toast()));
        type(register, R.id.invitation_code, "888888");
        register.findViewById(R.id.register_phone).performClick();
        waitFor("the server's refusal", () -> "验证码错误".equals(toast()));
        assertNull(nextScreen());
    }

    @Test
    public void theInviteCodeComesFromTheCacheOrASixDigitClipboardText() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "12345a"));
        assertEquals("", inviteCodeShownAfter(3_000));
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "654321"));
        assertEquals("654321", inviteCodeShownAfter(3_000));
        app.getSharedPreferences("MyPrefs", 0).edit().putString("invite_code", "AB12CD34").commit();
        assertEquals("AB12CD", inviteCodeShownAfter(0));
    }

    private static String inviteCodeShownAfter(long millis) {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ((TextView) register.findViewById(R.id.invitation_code)).getText().toString();
    }
}
