package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.eldalin.renren.R;
import com.eldalin.renren.databinding.FragmentHomeQd1501Binding;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.main.activity.ContentActivity;
import com.eldalin.renren.main.activity.YaoqingActivity;
import com.eldalin.renren.main.mine.TxKtFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** The welfare tab: sign-in, the watch-video and ad tasks, the task shortcuts. */
public class QdKtFragment1501Test extends MainScreenTestBase {

    @After
    public void restore() {
        server.config("switch_video", 1);
        server.config("outerlinks", "");
        server.config("contact_service", "");
    }

    @Test
    public void watchVideoTaskPaysWhenTheVideoTabIsOff() {
        server.config("switch_video", 0);
        FragmentHomeQd1501Binding vb = openTab(QdKtFragment1501.class).getVb();
        waitFor("balance", () -> "0".contentEquals(vb.userJfNum.getText()));
        vb.signinAd.performClick();
        watchAd(R.id.button_open);
        waitFor("reward shown", () -> "500".contentEquals(vb.userJfNum.getText()));
        waitFor("video count", () -> "看视频 (1/20)".contentEquals(vb.adNum.getText()));
    }

    @Test
    public void watchVideoTaskGoesToTheFirstTabWhenTheVideoTabIsOn() {
        newUser();
        MainAiGouActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        idle(1_500); // the main screen builds its tabs again a second after the user is known
        main.setBtnView(2);
        QdKtFragment1501 qd = (QdKtFragment1501) main.fragments.get(2);
        waitFor("welfare tab", () -> qd.getView() != null);
        qd.getVb().signinAd.performClick();
        assertEquals(0, main.binding.viewPager.getCurrentItem());
    }

    @Test
    public void firstOpenRemindsToSignInAndTheServerRefusesASecondSignIn() {
        QdKtFragment1501 qd = openTab(QdKtFragment1501.class);
        popupView(R.id.sign_btn).performClick();
        assertEquals("今日签到+ 1000积分,已连续签到1天", ((TextView) popupView(R.id.text_jf)).getText().toString());
        waitFor("streak", () -> "已连续签到1天".contentEquals(qd.getVb().signin0Text.getText()));

        qd.getVb().signBtn.performClick();
        waitFor("refusal", () -> toasted("今日已签到"));
    }

    @Test
    public void adTaskRewardIsCreditedAndShown() {
        QdKtFragment1501 qd = openTab(QdKtFragment1501.class);
        FragmentHomeQd1501Binding vb = qd.getVb();
        waitFor("balance", () -> "0".equals(vb.userJfNum.getText().toString()));

        vb.adTask1.performClick();
        waitFor("reward shown", () -> "500".equals(vb.userJfNum.getText().toString()));
        waitFor("video count", () -> "看视频 (1/20)".contentEquals(vb.adNum.getText()));
        qd.getVm().getFinishNumber(); // as the screen does when next opened: the ad counted for the task
        waitFor("task progress", () -> vb.tvAdtaskTitle.getText().toString().startsWith("完成1/5个任务"));
    }

    @Test
    public void olderWelfareVariantPaysItsAdTask() {
        QdKtFragment qd = openTab(QdKtFragment.class);
        TextView balance = qd.requireView().findViewById(R.id.user_jf_num);
        waitFor("balance", () -> "0".contentEquals(balance.getText()));
        qd.requireView().findViewById(R.id.ad_task_1).performClick();
        waitFor("reward shown", () -> "500".contentEquals(balance.getText()));
    }

    @Test
    public void taskShortcutsOpenTheirScreens() {
        server.config("outerlinks", "https://example.com/task");
        server.config("contact_service", "https://example.com/kf");
        FragmentHomeQd1501Binding vb = openTab(QdKtFragment1501.class).getVb();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ; // the screens opened so far

        vb.yqBut.performClick();
        assertEquals(YaoqingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        vb.yqABut.performClick();
        assertEquals(YaoqingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        vb.rwptBut.performClick();
        Intent outside = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/task", outside.getDataString());
        vb.ptptBut.performClick();
        assertEquals(ContentActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        vb.userJfNum.performClick();
        assertEquals(TxKtFragment.class, app.getNextStartedActivity().getSerializableExtra("fm_class"));
    }
}
