package com.eldalin.renren.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldalin.renren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Reset password: the SMS code sets a new password; it logs in and the old one doesn't. */
public class PwdForgetActivityTest extends LoginTestBase {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        String mobile = freshMobile();
        registerAccount(mobile, "old123");
        Activity login = startApp();
        login.findViewById(R.id.forget_passwrod).performClick();
        Activity reset = startNext();
        String registerCode = server.smsCode(mobile);
        type(reset, R.id.username, mobile);
        reset.findViewById(R.id.send_sms_code).performClick();
        waitFor("the SMS code", () -> !registerCode.equals(server.smsCode(mobile)));
        type(reset, R.id.password, "new456");
        type(reset, R.id.repassword, "new456");
        type(reset, R.id.sms_code, server.smsCode(mobile));
        reset.findViewById(R.id.register_phone).performClick();
        waitFor("the way back to login", () -> nextScreen() != null);
        assertTrue(reset.isFinishing());

        login = startNext();
        logIn(login, mobile, "old123");
        waitFor("the refusal", () -> dialogSays("账号或密码错误"));
        assertNull(nextScreen());
        logIn(login, mobile, "new456");
        waitFor("the main screen", () -> nextScreen() != null);
        assertEquals(".main.MainAiGouActivity", nextScreen());
    }

    @Test
    public void wrongInputsAreRefusedWithTheirMessage() throws Exception {
        String mobile = freshMobile();
        Activity reset = Robolectric.buildActivity(PwdForgetActivity.class).setup().get();
        type(reset, R.id.username, mobile);
        reset.findViewById(R.id.send_sms_code).performClick();
        assertFalse(reset.findViewById(R.id.send_sms_code).isEnabled()); // a second tap sends nothing until the reply
        waitFor("the server's refusal", () -> "该手机号未注册".equals(toast()));
        assertTrue(reset.findViewById(R.id.send_sms_code).isEnabled());

        registerAccount(mobile, "old123");
        type(reset, R.id.password, "new456");
        type(reset, R.id.repassword, "new457");
        type(reset, R.id.sms_code, "000000");
        reset.findViewById(R.id.register_phone).performClick();
        assertEquals("密码和确认密码不同", toast());
        type(reset, R.id.repassword, "new456");
        reset.findViewById(R.id.register_phone).performClick();
        waitFor("the server's refusal", () -> "验证码错误".equals(toast()));
        assertNull(nextScreen());
        serverLogin(mobile, "old123");
    }
}
