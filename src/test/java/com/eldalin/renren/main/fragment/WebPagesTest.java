package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.UserSessionBase;
import com.eldalin.renren.vm.vo.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shop and orders pages load the server's H5 pages, signed in as the user, on the AgentWeb stand-in. */
public class WebPagesTest extends UserSessionBase {

    private static String loaded(Activity host) {
        WebView web = (WebView) ((ViewGroup) host.findViewById(R.id.ll_container)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void shopAndOrdersLoadTheUsersPages() {
        String mobile = newUser();
        String who = "?autologin=1&mobile=" + mobile + "&type=0&pwd=PASSWORD_PLACEHOLDER&user_id=" + UserManager.getInstance().getUserId();

        FragmentActivity tabHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tabHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YXWebViewFragment()).commitNow();
        assertEquals(server.baseUrl() + "h5/index.html#/" + who, loaded(tabHost));

        YXWebAViewFragment.start(tabHost);
        Activity orders = startNext();
        assertEquals(server.baseUrl() + "h5/index.html#/pages/order/list" + who, loaded(orders));
        orders.findViewById(R.id.back_icon).performClick();
        assertEquals(true, orders.isFinishing());
    }
}
