package com.eldalin.renren.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.utils.AccountUtils;

import com.eldalin.renren.utils.TokenManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the login tests share: the app's start up to its first screen, and what the screens show. */
public abstract class LoginTestBase extends AppTestBase {

    private static int mobiles;
    private final Map<String, JsonElement> changed = new HashMap<>();

    /** Sets a value of the server's config for this test; it is put back after the test. */
    protected void serverConfig(String key, Object value) {
        JsonElement old = server.config(key, value);
        changed.putIfAbsent(key, old);
    }

    @After
    public void restoreServerConfig() {
        changed.forEach(server::config);
    }

    /** A mobile number no test has used yet. */
    protected static String freshMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100_000_000);
    }

    /** Starts the app from its launcher entry (agreement accepted before) and returns the screen it opens next. */
    protected static Activity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveReedAgreement("1");
        TokenManager.getInstance().setToken(null);
        Robolectric.buildActivity(TaKuSplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor("the splash to move on", () -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    /** Text of the last toast, the app's own toast view included. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Fills the login screen's phone form, ticks the agreement and taps login. */
    protected static void logIn(Activity login, String account, String password) {
        type(login, R.id.username, account);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
    }

    /** Whether the last dialog shows and has a text view saying this. */
    protected static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && says(dialog.getWindow().getDecorView(), text);
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Registers an account at the server as the register screen does (SMS code, inviter 888888). */
    protected static void registerAccount(String mobile, String password) throws IOException {
        post("api/sms/send", "mobile", mobile, "event", "register");
        String answer = post("api/Member/Uregister", "mobile", mobile, "username", "用户" + mobile.substring(7),
                "password", password, "code", "888888", "smscode", server.smsCode(mobile));
        assertTrue(answer, answer.contains("\"code\":1"));
    }

    /** Logs an account in at the server and returns its session token. */
    protected static String serverLogin(String mobile, String password) throws IOException {
        String answer = post("api/Member/Alogin", "account", mobile, "password", password);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("userinfo").get("token").getAsString();
    }

    private static String post(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .post(body.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** The activity class the app last asked for, or null; the intent stays for startNext(). */
    protected static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }
}
