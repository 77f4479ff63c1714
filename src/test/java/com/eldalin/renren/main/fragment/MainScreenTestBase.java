package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.Toast;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldalin.renren.AppTestBase;
import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.ConfigViewModel;

import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.FormBody;

/** The main screen as a new user sees it after the app's device login, with the server's config. */
abstract class MainScreenTestBase extends AppTestBase {

    protected FragmentActivity host;

    /** Frames only as the clock moves, so the popups' endless pulse animations leave idle() a way out. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Fetches the config and logs a new device in, as the splash and login screens do. */
    protected static void newUser() {
        ConfigViewModel config = new ConfigViewModel();
        config.loadConfig();
        waitFor("config", () -> Boolean.TRUE.equals(config.getConfigLoaded().getValue()));
        AtomicReference<String> answer = new AtomicReference<>();
        AppClient.post(Api.MD, new FormBody.Builder().add("appname", "人人").add("oaid", "dev" + System.nanoTime()).build(),
                new AppClient.BackCallback() {
                    @Override
                    public void onSuccess(String responseText) {
                        answer.set(responseText);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        answer.set(e.toString());
                    }
                });
        waitFor("login", () -> answer.get() != null);
        assertTrue(answer.get(), Func.setUser(answer.get(), null));
    }

    /**
     * A new user's screen of the given fragment class, in the app's fragment container (the main
     * screen's tabs can't be built here: its drama tab needs the material library).
     */
    protected <T extends Fragment> T openTab(Class<T> tab) {
        newUser();
        BaseFmContainerActivity.Companion.startFragment(Robolectric.buildActivity(Activity.class).setup().get(), tab);
        host = (FragmentActivity) startNext();
        Api.setMyActivity(host); // as the main screen under it does (checkApp), for userinfo to apply
        T fragment = tab.cast(host.getSupportFragmentManager().getFragments().get(0));
        waitFor("screen shown", () -> fragment.isResumed() && fragment.getView() != null);
        return fragment;
    }

    /** The view of the popup last shown, once it is there and enabled. */
    protected static View popupView(int id) {
        waitFor("popup view", () -> {
            View v = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
            return v != null && v.isEnabled() && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Whether a toast, plain or the app's custom one, has shown a text starting with prefix. */
    protected static boolean toasted(String prefix) {
        try {
            Field plain = ShadowToast.class.getDeclaredField("text");
            plain.setAccessible(true);
            for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                TextView custom = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
                String text = custom != null ? custom.getText().toString() : String.valueOf(plain.get(Shadows.shadowOf(t)));
                if (text.startsWith(prefix)) return true;
            }
            return false;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the popup's button that starts a rewarded ad. The app throttles userinfo by the real
     * clock, while the stand-in's video plays on the looper's, far faster: the throttle is told of
     * the video's seconds, so the balance is fetched after the reward as on a phone.
     */
    protected static void watchAd(int button) {
        popupView(button).performClick();
        lastUserInfoTime(System.currentTimeMillis() - 10_000);
    }

    /** Lets real time pass, for the app's pauses that count it (the looper's clock runs apart). */
    protected static void realTime(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void lastUserInfoTime(long time) {
        try {
            Field last = Api.class.getDeclaredField("lastUserInfoTime");
            last.setAccessible(true);
            last.setLong(null, time);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets up what a fresh start of the app on an online phone has. */
    @Before
    public void freshStart() {
        lastUserInfoTime(0);
        // The device is online: its network has internet, which the app checks before showing an error.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
