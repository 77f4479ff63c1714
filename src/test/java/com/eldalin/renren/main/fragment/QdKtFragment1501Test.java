package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertEquals;

import com.eldalin.renren.databinding.FragmentHomeQd1501Binding;

import org.junit.Test;

/** The welfare tab: sign-in, the watch-video and ad tasks, the task shortcuts. */
public class QdKtFragment1501Test extends MainScreenTestBase {

    @Test
    public void adTaskRewardIsCreditedAndShown() {
        QdKtFragment1501 qd = openTab(QdKtFragment1501.class);
        FragmentHomeQd1501Binding vb = qd.getVb();
        waitFor("balance", () -> "0".equals(vb.userJfNum.getText().toString()));

        vb.adTask1.performClick();
        waitFor("reward shown", () -> "500".equals(vb.userJfNum.getText().toString()));
        assertEquals("看视频 (1/20)", vb.adNum.getText().toString());
        qd.getVm().getFinishNumber(); // as the screen does when next opened: the ad counted for the task
        waitFor("task progress", () -> vb.tvAdtaskTitle.getText().toString().startsWith("完成1/5个任务"));
    }
}
