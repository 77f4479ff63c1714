package com.eldalin.renren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.widget.EditText;

import com.eldalin.renren.R;
import com.eldalin.renren.UserSessionBase;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The main screen's own duties once the user is in: dialogs, popups, update, device checks, exit. */
public class MainDutiesTest extends UserSessionBase {

    /** The config as the server serves it, in maintenance mode (one tab) so the tab pages stay out of these tests, no notice popup. */
    private static ConfigBean config() {
        ConfigBean c = ConfigManager.getInstance().getConfig();
        c.setSwitch_weihu(1);
        c.setNotify(0);
        return c;
    }

    private static MainAiGouActivity openMain() {
        MainAiGouActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        idle(6000);
        return main;
    }

    /** A new user from the device login, which binds no inviter. */
    private static void deviceUser() {
        loadConfig();
        JsonObject answer = call(Api.MD, form("appname", "人人", "oaid", "dev" + freshMobile()));
        assertTrue(Func.setUser(answer.toString(), null));
    }

    private static JsonObject serverUser() {
        return call(Api.MH, form()).getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    private static void confirm(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.editTextInvitationCode)).setText(text);
        d.findViewById(R.id.buttonConfirm).performClick();
    }

    @Test
    public void inviterCodeDialogBindsTheInviter() {
        deviceUser();
        config();
        MainAiGouActivity main = openMain();
        assertTrue(main.dialogg.isShowing());
        confirm(main.dialogg, "888888");
        waitFor("bound", () -> "绑定成功".equals(toast()));
        assertFalse(main.dialogg.isShowing());
        assertNotEquals(0, serverUser().get("puid").getAsInt());
    }

    @Test
    public void inviterCodeDialogStaysOnAnEmptyOrUnknownCode() {
        deviceUser();
        config();
        MainAiGouActivity main = openMain();
        confirm(main.dialogg, " ");
        assertEquals("邀请码不能为空", toast());
        assertTrue(main.dialogg.isShowing());
        confirm(main.dialogg, "NOSUCH");
        waitFor("refusal", () -> "邀请码不存在".equals(toast()));
        assertTrue(main.dialogg.isShowing());
        assertEquals(0, serverUser().get("puid").getAsInt());
    }

    @Test
    public void phoneDialogBindsANumberAndStaysOnARefusal() {
        deviceUser();
        config().setOpen_mobile(0);
        MainAiGouActivity main = openMain();
        assertTrue(main.phoneDialogg.isShowing());
        confirm(main.phoneDialogg, "13800000000");
        waitFor("refusal", () -> "该手机号已被使用".equals(toast()));
        assertTrue(main.phoneDialogg.isShowing());
        String mobile = freshMobile();
        confirm(main.phoneDialogg, mobile);
        waitFor("bound", () -> !main.phoneDialogg.isShowing());
        assertEquals(mobile, serverUser().get("mobile").getAsString());
    }

    @Test
    public void feedbackReplyPopsUpOnceElseTheHomeNotice() {
        String mobile = newUser();
        call(Api.AD, form("reflect", "积分没到账"));
        server.replyFeedback(mobile, "已补发");
        config();
        openMain();
        assertNotNull(popup("已补发"));

        openMain();
        android.webkit.WebView web = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.webView) != null) web = d.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用"));
    }

    @Test
    public void newerVersionOffersTheDownloadAndCancelExits() {
        newUser();
        config().setSwitch_notice(0);
        server.publishVersion(2, "");
        try {
            openMain();
            assertNotNull(popup("发现新版本（2）"));
            clickPopup("确定");
            Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString(), view.getDataString().startsWith(server.baseUrl() + "/index/index/downloadApk?user_id="));

            openMain();
            assertEquals(Integer.valueOf(0), exitStatusOf(() -> clickPopup("取消")));
        } finally {
            server.publishVersion(1, "");
        }
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        newUser();
        config().setSwitch_notice(0);
        openMain();
        assertNull(dialog());
    }

    @Test
    public void vpnShowsItsPopup() {
        newUser();
        config();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainAiGouActivity main = openMain();
        main.checkStatus();
        idle(500);
        assertNotNull(popup("开启了VPN"));
    }

    @Test
    public void chargingIsReportedWhenTheConfigSwitchesTheCheckOn() {
        newUser();
        config().setPhone_Chargedata(1);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        MainAiGouActivity main = openMain();
        main.checkStatus();
        idle(500);
        assertNull("checks stay off while start_switchdata is 0", popup("您正在充电"));

        ConfigManager.getInstance().getConfig().setStart_switchdata(1);
        assertNull(exitStatusOf(() -> {
            main.checkStatus();
            idle(500);
        }));
        assertNotNull(popup("您正在充电"));
        waitFor("report", () -> call(Api.AN, null).getAsJsonObject("data").get("status").getAsInt() == 1);
    }

    @Test
    public void pendingWechatPayoutIsRemindedAndOpensTheRecords() {
        String mobile = newUser();
        call(Api.MK, form("openid", "wx" + mobile, "unionid", "", "alipay_weixin", "1"));
        call("api/YxTeLe/ATsk", form());
        assertEquals(1, call(Api.AR, form("num", "0.1", "alipay_weixin", "1", "appname", "人人")).get("code").getAsInt());
        login(mobile, "pw1234");
        config();
        openMain();
        clickPopup("去收款");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName()
                .endsWith("BaseFmContainerActivity"));
    }

    @Test
    public void backThreeTimesExitsTwiceDoesNot() {
        newUser();
        config().setSwitch_notice(0);
        MainAiGouActivity main = openMain();
        main.onBackPressed();
        main.onBackPressed();
        assertNull(exitStatusOf(() -> idle(3500)));
        main.onBackPressed();
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> idle(3500)));
    }
}
