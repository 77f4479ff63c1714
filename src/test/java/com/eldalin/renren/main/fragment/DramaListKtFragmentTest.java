package com.eldalin.renren.main.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.eldalin.renren.R;
import com.eldalin.renren.main.fragment.drama.DramaTestBase;
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The drama feed screen builds the SDK's feed once the SDK runs, and a drama in it opens the player. */
public class DramaListKtFragmentTest extends DramaTestBase {

    @Test
    public void feedShowsTheDramasAndOpensOne() {
        newUser();
        BaseFmContainerActivity.Companion.startFragment(Robolectric.buildActivity(FragmentActivity.class).setup().get(), DramaListKtFragment.class);
        Activity screen = startNext();
        View feed = screen.findViewById(R.id.flContainer);
        waitFor("feed", () -> shows(feed, "锦绣凤华\n共80集") != null);
        click(feed, "锦绣凤华\n共80集");
        Activity player = startNext();
        waitFor("player", () -> screen(player).contains("锦绣凤华\n第1集"));
    }
}
