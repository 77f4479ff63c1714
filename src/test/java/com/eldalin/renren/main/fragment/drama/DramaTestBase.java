package com.eldalin.renren.main.fragment.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.djx.DJXSdk;
import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.main.MovieDetailActivity;
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.ConfigViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.FormBody;

/** A fresh user, registered and logged in through the app's own calls, with the server's config loaded. */
public abstract class DramaTestBase extends AppTestBase {
    private static final AtomicLong MOBILES = new AtomicLong(System.nanoTime() % 100_000_000L);

    /** Registers a new user (after loading the config and starting the ad and drama SDKs as the app's start does) under the seeded inviter, logs it in and returns its mobile. */
    protected static String newUser() {
        ConfigViewModel config = new ConfigViewModel();
        config.loadConfig();
        waitFor("config", () -> Boolean.TRUE.equals(config.getConfigLoaded().getValue()));
        TTAdManagerHolder.init(RuntimeEnvironment.getApplication());
        TTAdManagerHolder.initDJX(RuntimeEnvironment.getApplication());
        String mobile = "139" + String.format("%08d", MOBILES.incrementAndGet() % 100_000_000L);
        post("api/sms/send", new FormBody.Builder().add("mobile", mobile).add("event", "register"));
        JsonObject reg = JsonParser.parseString(post(Api.MB, new FormBody.Builder().add("mobile", mobile)
                .add("username", "u" + mobile).add("password", "123456").add("code", "888888")
                .add("smscode", server.smsCode(mobile)))).getAsJsonObject();
        assertEquals(reg.toString(), 1, reg.get("code").getAsInt());
        assertTrue(Func.setUser(post(Api.ME, new FormBody.Builder().add("account", mobile)
                .add("appname", "人人").add("password", "123456")), null));
        return mobile;
    }

    /** The user's points as the server holds them now. */
    protected static long serverPoints() {
        JsonObject info = JsonParser.parseString(post(Api.MH, new FormBody.Builder())).getAsJsonObject();
        return info.getAsJsonObject("data").getAsJsonObject("userinfo").get("mongod").getAsLong();
    }

    /** Opens the drama of this title the way a list item does, and waits for its first episode. */
    protected static DramaDetailActivity openDrama(String title) {
        DramaDetailActivity.outerDrama = DJXSdk.service().requestSearch(title, 1, 1).get(0);
        MovieDetailActivity.startDramaDetailActivity(Robolectric.buildActivity(Activity.class).setup().get());
        DramaDetailActivity detail = (DramaDetailActivity) startNext();
        waitFor("episode 1", () -> screen(detail).contains("第1集"));
        return detail;
    }

    /** What the player shows: title, episode and whether it is locked. */
    protected static String screen(Activity activity) {
        TextView episode = first(activity.findViewById(R.id.fl_container));
        return episode == null ? "" : episode.getText().toString();
    }

    /** The first TextView under v, depth first. */
    private static TextView first(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = first(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the view under root that shows this text. */
    protected static void click(View root, String text) {
        View v = shows(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        idle(100);
    }

    protected static View shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shows(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Steps the player on to the episode with the "下一集" button. */
    protected static void nextTo(Activity detail, int episode) {
        while (!screen(detail).contains("第" + episode + "集")) click(detail.findViewById(R.id.fl_container), "下一集");
    }

    /** The text of the last toast, plain or with its own view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null ? null : first(t.getView());
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String post(String path, FormBody.Builder form) {
        BlockingQueue<String> answer = new LinkedBlockingQueue<>();
        AppClient.post(path, form.build(), new AppClient.BackCallback() {
            @Override
            public void onSuccess(String responseText) {
                answer.add(responseText);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answer.add(e.toString());
            }
        });
        try {
            String text = answer.poll(10, TimeUnit.SECONDS);
            assertTrue("no answer from " + path, text != null);
            return text;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
