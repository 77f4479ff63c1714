package com.eldalin.renren.main.fragment.ksdrama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.main.fragment.SigmobQuestionsFragment;
import com.eldalin.renren.main.fragment.drama.DramaTestBase;
import com.eldalin.renren.vm.vo.ConfigBean;
import com.eldalin.renren.vm.vo.ConfigManager;
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** With a ksappid in the config the main screen has the video tab: the KS feed, a native ad every fifth load. */
public class KsFragmentATest extends DramaTestBase {

    @Before
    public void ksConfig() {
        newUser();
        ConfigBean config = ConfigManager.getInstance().getConfig();
        config.setKsappid("90010");
        config.setKsplacement("90010001");
    }

    @After
    public void dropKsConfig() {
        ConfigManager.getInstance().getConfig().setKsappid(null);
        SigmobQuestionsFragment.Companion.setUSER_XLL(50_000);
    }

    @Test
    public void mainScreenHasTheVideoTabWithTheKsFeed() {
        FragmentActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        assertTrue(shows(main.getWindow().getDecorView(), "视频") != null);
        KsFragmentA video = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof KsFragmentA) video = (KsFragmentA) f;
        }
        ViewGroup feed = video.view.findViewById(R.id.fragment_ks);
        waitFor("KS feed", () -> feed.getChildCount() > 0 && shows(feed, "Video 1") != null);
    }

    /** The host's white status bar stands, and the SDK ready only after the user left the screen: the feed is there on return. */
    @Test
    public void aFeedReadyAfterTheScreenStoppedShowsOnReturn() {
        KSSdkInitUtil.sInitCalled = true;
        KSSdkInitUtil.sInitSuccess = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFmContainerActivity.class).putExtra("fm_class", KsFragmentA.class);
        ActivityController<BaseFmContainerActivity> host = Robolectric.buildActivity(BaseFmContainerActivity.class, intent).setup();
        assertEquals(Color.WHITE, host.get().getWindow().getStatusBarColor());
        host.pause().stop();
        KSSdkInitUtil.sInitSuccess = true;
        KSSdkInitUtil.notifyInitSuccess();
        idle(100);
        host.start().resume();
        waitFor("KS feed", () -> ((ViewGroup) ((KsFragmentA) host.get().fm).view.findViewById(R.id.fragment_ks)).getChildCount() > 0);
    }

    @Test
    public void everyFifthVideoBringsANativeAdForFiveSeconds() {
        // No interval between info-flow ads (the server's adtimes): the ads of screens before don't count.
        SigmobQuestionsFragment.Companion.setUSER_XLL(0);
        BaseFmContainerActivity.Companion.startFragment(Robolectric.buildActivity(FragmentActivity.class).setup().get(), KsFragmentA.class);
        KsFragmentA video = (KsFragmentA) ((BaseFmContainerActivity) startNext()).fm;
        waitFor("KS feed", () -> ((ViewGroup) video.view.findViewById(R.id.fragment_ks)).getChildCount() > 0);
        RecyclerView videos = (RecyclerView) ((ViewGroup) video.view.findViewById(R.id.fragment_ks)).getChildAt(0);
        for (int i = 1; i < 4; i++) {
            videos.scrollToPosition(i);
            idle(300);
        }
        assertEquals(0, video.adContainer.getChildCount());
        videos.scrollToPosition(4);
        waitFor("native ad", () -> video.adContainer.getChildCount() > 0 && video.adContainer.getVisibility() == View.VISIBLE);
        idle(5100);
        assertEquals(View.GONE, video.adContainer.getVisibility());
    }
}
