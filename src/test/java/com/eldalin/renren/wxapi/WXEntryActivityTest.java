package com.eldalin.renren.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.CheckBox;

import com.eldalin.renren.R;
import com.eldalin.renren.login.LoginTestBase;
import com.eldalin.renren.vm.vo.UserManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat login in mode 4: the login screen asks the WeChat SDK for authorisation; WeChat's
 * reply, delivered here as WeChat sends it, logs in through the server and opens the main screen.
 */
public class WXEntryActivityTest extends LoginTestBase {

    @Test
    public void weChatsReplyLogsInAndOpensTheMainScreen() throws Exception {
        Intent request = askWeChat();
        reply(request.getStringExtra("_wxapi_sendauth_req_state"), 0);
        waitFor("the main screen", () -> nextScreen() != null);
        assertEquals(".main.MainAiGouActivity", nextScreen());
        assertEquals(1, UserManager.getInstance().getUser().getBinding_weixin());
    }

    @Test
    public void aStateTheServerDidNotIssueOrACancelDoesNotLogIn() throws Exception {
        askWeChat();
        reply("not-issued", 0);
        waitFor("the refusal", () -> dialogSays("授权状态无效,请重试"));
        Intent request = askWeChat();
        reply(request.getStringExtra("_wxapi_sendauth_req_state"), SendAuth.Resp.ErrCode.ERR_USER_CANCEL);
        idle(1000);
        assertNull(nextScreen());
    }

    /** Opens the login screen in mode 4 and taps WeChat login; returns the request WeChat gets. */
    private Intent askWeChat() throws Exception {
        serverConfig("switch_login", 4);
        serverConfig("wechat_appid", "wx5f2a9c0d1e3b4a67");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        Activity login = startApp();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.weixinlogin).performClick();
        waitFor("the request to WeChat", () -> nextScreen() != null);
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
        return request;
    }

    /** WeChat's reply to the app's WXEntryActivity, sent the way WeChat sends it. */
    private void reply(String state, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = errCode == 0 ? "code" + System.nanoTime() : null;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity entry = startNext();
        assertTrue(entry instanceof WXEntryActivity);
    }
}
