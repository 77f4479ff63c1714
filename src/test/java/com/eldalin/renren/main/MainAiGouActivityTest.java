package com.eldalin.renren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.ShadowAnimatorSet;
import com.eldalin.renren.login.TaKuSplashActivity;
import com.eldalin.renren.login.YXLoginActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.AccountUtils;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.TokenManager;
import com.eldalin.renren.vm.UserManagerVM;
import com.eldalin.renren.vm.vo.UserManager;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;

/** A stored session opens the main screen, its tabs switch, an expired one ends at login. */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowAnimatorSet.class)
public class MainAiGouActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** An earlier start: the agreement accepted, the token of the last login stored, nothing in memory. */
    @Before
    public void earlierStart() {
        AccountUtils.saveReedAgreement("1");
        TokenManager.getInstance().setToken("");
        UserManagerVM.INSTANCE.logout();
        idle(200);
    }

    private MainAiGouActivity startFromSplash() {
        Robolectric.buildActivity(TaKuSplashActivity.class).setup();
        waitFor("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return (MainAiGouActivity) startNext();
    }

    @Test
    public void storedSessionOpensMainWhoseTabsEachShowTheirScreen() throws Exception {
        Func.saveData(app, "token", loginToken());
        MainAiGouActivity main = startFromSplash();
        waitFor("the session check", () -> main.isCheckApp);
        assertEquals("13800000000", UserManager.getInstance().getUser().getMobile());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.binding.magicIndicator.getChildAt(0)).getChildAt(0);
        String[] names = {"看视频领红包", "短剧", "福利", "我的"};
        assertEquals(names.length, tabs.getChildCount());
        for (int i = names.length - 1; i >= 0; i--) {
            View tab = tabs.getChildAt(i);
            TextView title = tab.findViewById(R.id.tv);
            assertEquals(names[i], title.getText().toString());
            tab.performClick();
            idle(500);
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            assertTrue(title.isSelected());
            assertTrue(names[i], main.fragments.get(i).isResumed());
        }
    }

    @Test
    public void expiredSessionGivesLoginReminderThenLoginScreen() {
        Func.saveData(app, "token", "0123456789abcdef0123456789abcdef");
        startFromSplash();
        waitFor("the login reminder", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null
                && "登录提醒".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText()));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效,请重新登录", ((TextView) reminder.findViewById(R.id.tv_msg)).getText().toString());

        reminder.findViewById(R.id.tv_confirm).performClick();
        waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(startNext() instanceof YXLoginActivity);
        assertEquals("", Func.getData(app, "token"));
    }

    /** The seeded account's session token, as its login hands it out. */
    private static String loginToken() throws InterruptedException {
        BlockingQueue<String> answer = new LinkedBlockingQueue<>();
        AppClient.post(Api.ME, new FormBody.Builder().add("account", "13800000000").add("password", "123456").build(),
                new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String response) {
                        answer.add(response);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        answer.add("{}");
                    }
                });
        return JsonParser.parseString(answer.poll(10, TimeUnit.SECONDS)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("userinfo").get("token").getAsString();
    }
}
