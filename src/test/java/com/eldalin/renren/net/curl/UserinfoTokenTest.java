package com.eldalin.renren.net.curl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.TokenManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.eldalin.renren.AppTestBase;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;

/** After a login, Api.userinfo reaches the server with the session token and hands its user back. */
public class UserinfoTokenTest extends AppTestBase {

    @Test
    public void userinfoCarriesTheLoginToken() throws Exception {
        assertEquals(server.baseUrl(), AppClient.postUrl);
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();

        // The login screen's call, and the session it stores.
        AppClient.post(Api.ME, new FormBody.Builder().add("account", "13800000000").add("appname", "人人")
                .add("password", "123456").build(), new AppClient.BackCallback() {
            @Override
            public void onSuccess(String responseText) {
                answers.add(responseText);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answers.add(e.toString());
            }
        });
        assertTrue(Func.setUser(answers.poll(10, TimeUnit.SECONDS), null));
        String token = TokenManager.getInstance().getToken();

        Api.userinfo(new Api.UserInfoCallback() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onFailure(IOException e) {
                answers.add(e.toString());
            }
        });
        String info = null;
        for (int i = 0; i < 100 && info == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            info = answers.poll(100, TimeUnit.MILLISECONDS);
        }
        JsonObject user = JsonParser.parseString(info).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo");
        assertEquals("13800000000", user.get("mobile").getAsString());
        assertEquals(token, user.get("token").getAsString());
    }
}
