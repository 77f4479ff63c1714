package com.eldalin.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/** A signed-in user on the backend stand-in, set up through the app's own calls, and what the screens show. */
public abstract class UserSessionBase extends AppTestBase {

    private static int counter;

    /** Frames at a display's 60 Hz: the popups' endless button pulse would otherwise draw a frame every millisecond. */
    @Before
    public void displayAt60Hz() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** A mobile no earlier test has used. */
    protected static String freshMobile() {
        return "137" + String.format("%08d", (System.currentTimeMillis() / 10 + counter++) % 100_000_000L);
    }

    /** Sends the request through AppClient (GET when body is null) and returns the server's answer. */
    protected static JsonObject call(String url, RequestBody body) {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        AppClient.BackCallback back = new AppClient.BackCallback() {
            @Override
            public void onSuccess(String responseText) {
                answers.add(responseText);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answers.add("{\"code\":-1,\"msg\":\"" + e + "\"}");
            }
        };
        if (body == null) AppClient.get(url, back);
        else AppClient.post(url, body, back);
        try {
            String text = answers.poll(10, TimeUnit.SECONDS);
            assertNotNull("no answer from " + url, text);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static FormBody form(String... kv) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        return b.build();
    }

    /** The server's config in ConfigManager, as the start screen stores it. */
    protected static ConfigBean loadConfig() {
        JsonObject data = call(Api.AM, null).getAsJsonObject("data");
        ConfigManager.getInstance().setConfig(new Gson().fromJson(data, ConfigBean.class));
        return ConfigManager.getInstance().getConfig();
    }

    /** Registers a new account with the seeded inviter's code and signs it in; returns its mobile. */
    protected static String newUser() {
        String mobile = freshMobile();
        assertEquals(1, call("/api/sms/send", form("mobile", mobile, "event", "register")).get("code").getAsInt());
        JsonObject reg = call(Api.MB, form("mobile", mobile, "username", "u" + mobile, "password", "pw1234",
                "code", "888888", "smscode", server.smsCode(mobile)));
        assertEquals(reg.toString(), 1, reg.get("code").getAsInt());
        login(mobile, "pw1234");
        return mobile;
    }

    /** The login screen's call, and the session it stores. */
    protected static void login(String mobile, String password) {
        loadConfig();
        JsonObject answer = call(Api.ME, form("account", mobile, "appname", "人人", "password", password));
        assertTrue(answer.toString(), Func.setUser(answer.toString(), null));
    }

    /** Text of the latest toast, plain or the app's custom one. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.toast_text);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog (or popup) showing last, or null. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The showing dialog or popup (latest first) that shows this text, or null. */
    protected static View popup(String text) {
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i).getWindow().getDecorView();
            if (all.get(i).isShowing() && find(root, text, false) != null) return root;
        }
        return null;
    }

    /** Clicks this text in the showing dialogs, as the user taps it. */
    protected static void clickPopup(String text) {
        idle(100); // a popup is attached on the next turn of the main looper
        View root = popup(text);
        assertNotNull("no popup shows " + text, root);
        clickText(root, text);
    }

    /** Clicks the view of the tree whose text is exactly this, as the user taps it. */
    protected static void clickText(View root, String text) {
        View v = find(root, text, true);
        assertNotNull("nothing shows " + text, v);
        v.performClick();
    }

    /**
     * Runs r as on an unrooted phone and returns the exit status the app asked for, or null if it
     * didn't exit (App.exitApp ends the process). This machine's own su is no phone's: running it is refused.
     */
    @SuppressWarnings("removal")
    protected static Integer exitStatusOf(Runnable r) {
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExec(String cmd) {
                if (cmd.equals("su") || cmd.endsWith("/su")) throw new SecurityException("no su on this phone");
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            r.run();
            return null;
        } catch (Throwable t) {
            for (Throwable c = t; c != null; c = c.getCause()) if (c instanceof Exit) return ((Exit) c).status;
            throw t;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** What is still due on the main looper may end the app: the exit is trapped there too. */
    @Override
    @org.junit.After
    public void runPendingMainTasks() {
        exitStatusOf(super::runPendingMainTasks);
    }

    /** Whether the view tree shows this text somewhere. */
    protected static boolean shows(View root, String text) {
        return find(root, text, false) != null;
    }

    private static View find(View root, String text, boolean exact) {
        if (root instanceof TextView && root.isShown()) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text, exact);
                if (v != null) return v;
            }
        }
        return null;
    }
}
