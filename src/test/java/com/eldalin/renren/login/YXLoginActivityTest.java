package com.eldalin.renren.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldalin.renren.App;
import com.eldalin.renren.R;
import com.eldalin.renren.utils.AndroidDataManager;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.eldalin.renren.vm.vo.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The login screen: device login, refused logins, the login modes of switch_login, agreement texts. */
public class YXLoginActivityTest extends LoginTestBase {

    @Test
    public void deviceLoginOpensTheMainScreenOnceTheAgreementIsTicked() {
        serverConfig("switch_login", 1);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(System.nanoTime()));
        Activity login = startApp();
        View device = login.findViewById(R.id.login_devices);
        assertEquals(View.VISIBLE, device.getVisibility());
        device.performClick();
        assertEquals("请先勾选用户协议", toast());
        idle(300);
        assertNull(nextScreen());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        device.performClick();
        waitFor("the main screen", () -> nextScreen() != null);
        assertEquals(".main.MainAiGouActivity", nextScreen());
        assertEquals(AndroidDataManager.getInstance().getAndroidId(), UserManager.getInstance().getUser().getOaid());
        assertEquals(UserManager.getInstance().getUser().getToken(),
                login.getSharedPreferences("MyPrefs", 0).getString("token", null));
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() {
        Activity login = startApp();
        logIn(login, "", "x");
        assertEquals("账号不能为空", toast());
        logIn(login, "13800000000", "wrong-password");
        waitFor("the refusal", () -> dialogSays("账号或密码错误"));
        idle(300);
        assertNull(nextScreen());
        assertEquals("手机登录", ((TextView) login.findViewById(R.id.login)).getText().toString());
    }

    @Test
    public void switchLoginChoosesTheFormsAndTheToggleSwapsThem() {
        ConfigBean config = ConfigManager.getInstance().getConfig();
        int was = config.getSwitch_login();
        try {
            // mode; shown at start: phone form, device button, WeChat button; phone form after one toggle
            int[][] expected = {{0, 1, 0, 0, 0}, {1, 0, 1, 0, 1}, {2, 0, 0, 1, -1}, {3, 0, 1, 0, 1}, {4, 0, 0, 1, 1}};
            for (int[] e : expected) {
                config.setSwitch_login(e[0]);
                App.WxType = 0;
                Activity login = Robolectric.buildActivity(YXLoginActivity.class).setup().get();
                String mode = "switch_login " + e[0];
                // Only the WeChat modes let a WeChat reply log in.
                assertEquals(mode, e[3] == 1 ? 2 : 0, App.WxType);
                assertEquals(mode, e[1] == 1, login.findViewById(R.id.login).getVisibility() == View.VISIBLE);
                assertEquals(mode, e[2] == 1, login.findViewById(R.id.login_devices).getVisibility() == View.VISIBLE);
                assertEquals(mode, e[3] == 1, login.findViewById(R.id.weixinlogin).getVisibility() == View.VISIBLE);
                if (e[4] >= 0) {
                    login.findViewById(R.id.tv_login_type).performClick();
                    assertEquals(mode + " toggled", e[4] == 1, login.findViewById(R.id.login).getVisibility() == View.VISIBLE);
                    assertEquals(mode + " toggled", e[4] == 0, login.findViewById(R.id.login_devices).getVisibility() == View.VISIBLE
                            || login.findViewById(R.id.weixinlogin).getVisibility() == View.VISIBLE);
                }
            }
        } finally {
            config.setSwitch_login(was);
        }
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheServersTexts() {
        Activity login = startApp();
        TextView agreement = login.findViewById(R.id.maincontent);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertContent("用户协议", "<h3>用户协议</h3><p>使用本应用即表示同意本协议。</p>");
        login.findViewById(R.id.privacy_policy).performClick();
        assertContent("隐私政策", "<h3>隐私政策</h3><p>我们仅收集提供服务所需的设备标识。</p>");
    }

    private static void assertContent(String title, String html) {
        Activity content = startNext();
        assertTrue(((TextView) content.findViewById(R.id.title_bar)).getText().toString().contains(title));
        WebView web = content.findViewById(R.id.webView);
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
