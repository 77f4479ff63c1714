package com.eldalin.renren.main.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.ConfigViewModel;
import com.eldalin.renren.vm.vo.UserManager;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;
import okhttp3.FormBody;
import stubserver.StubServer;

/** Tests of the mine jobs, each for a new user: registered with the seeded inviter's code and logged in through the app's calls. */
public abstract class MineTestBase extends AppTestBase {

    private static long next = System.nanoTime() % 100_000_000L;

    protected String mobile;

    @Before
    public void newUser() throws InterruptedException {
        mobile = newUser(server);
        // The main screen the app opens after a login hands itself to Api, which then keeps the
        // user that Api.userinfo fetches.
        Api.setMyActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The server's answer to an AppClient post. */
    static String post(String url, FormBody body) throws InterruptedException {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        AppClient.post(url, body, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String responseText) {
                answers.add(responseText);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answers.add(e.toString());
            }
        });
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertTrue("no answer from " + url, answer != null);
        return answer;
    }

    /** Registers a fresh mobile under the invite code; returns the mobile. */
    static String register(StubServer server, String inviteCode) throws InterruptedException {
        String mobile = "139" + String.format("%08d", next++ % 100_000_000L);
        post("/api/sms/send", new FormBody.Builder().add("mobile", mobile).add("event", "register").build());
        post(Api.MB, new FormBody.Builder().add("mobile", mobile).add("username", "新用户").add("password", "123456")
                .add("code", inviteCode).add("smscode", server.smsCode(mobile)).build());
        return mobile;
    }

    /** Registers a fresh mobile under 888888, loads the config and logs in; returns the mobile. */
    static String newUser(StubServer server) throws InterruptedException {
        String mobile = register(server, "888888");
        loadConfig();
        assertTrue(Func.setUser(post(Api.ME, new FormBody.Builder().add("account", mobile).add("appname", "人人")
                .add("password", "123456").build()), null));
        return mobile;
    }

    /** Loads the server's config into the app, as the start does. */
    static void loadConfig() {
        ConfigViewModel config = new ConfigViewModel();
        config.loadConfig();
        waitFor("config", () -> Boolean.TRUE.equals(config.getConfigLoaded().getValue()));
    }

    /** Earns the server's invite award (1 yuan in points) by having three friends register with the user's code. */
    protected void inviteThree() throws InterruptedException {
        for (int i = 0; i < 3; i++) register(server, UserManager.getInstance().getUser().getInvitation_code());
    }

    /** Lets the next Api.userinfo go out, as it does once its 5 s pause since the last one has passed. */
    protected static void userinfoPauseOver() throws ReflectiveOperationException {
        java.lang.reflect.Field last = Api.class.getDeclaredField("lastUserInfoTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The user as the server now holds it. */
    protected static com.google.gson.JsonObject serverUser() throws InterruptedException {
        return com.google.gson.JsonParser.parseString(post(Api.MH, null)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo");
    }

    /** The fragment of a BaseFmContainerActivity, the host the app opens its fragment screens in. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity container) {
        return (T) ((BaseFmContainerActivity) container).fm;
    }

    /** Opens a fragment screen as its companion start() does. */
    static <T extends Fragment> T open(Class<T> screen) {
        return open(screen, null);
    }

    static <T extends Fragment> T open(Class<T> screen, android.os.Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFmContainerActivity.class)
                .putExtra("fm_class", screen).putExtra("fm_arg", args);
        return fragment(Robolectric.buildActivity(BaseFmContainerActivity.class, intent).setup().get());
    }

    /** The text of the latest toast, plain or the app's custom one. */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        TextView custom = v == null ? null : v.findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    static void click(Fragment f, int id) {
        f.requireView().findViewById(id).performClick();
    }
}
