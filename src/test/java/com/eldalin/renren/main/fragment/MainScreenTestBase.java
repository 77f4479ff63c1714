package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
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

    /** The text of the last toast, plain or the app's custom one. */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return "";
        View v = ShadowToast.getLatestToast().getView();
        TextView custom = v == null ? null : v.findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
