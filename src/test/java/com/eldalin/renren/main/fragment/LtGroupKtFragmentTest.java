package com.eldalin.renren.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.databinding.ActivityLtGroupBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** The group chat: bot messages, own messages, red packets paid by a rewarded ad, and the limits on them. */
public class LtGroupKtFragmentTest extends MainScreenTestBase {

    @Before
    public void shortPauseBetweenRedPackets() {
        server.config("haotime", 1); // the screen's own pause, one real second
    }

    @After
    public void restore() {
        server.config("haotime", 0);
    }

    @Test
    public void redPacketPaysThenTheServersCoolDownShows() {
        ActivityLtGroupBinding vb = openTab(LtGroupKtFragment.class).getVb();
        waitFor("balance", () -> "0.00".contentEquals(vb.tvJf.getText()));
        waitFor("info link", () -> "新手福利".contentEquals(vb.tcA.getText()));
        vb.msgContent.setText("大家好");
        vb.msgPost.performClick();
        waitFor("own message", () -> row(vb.nvContent, r -> "大家好".contentEquals(((TextView) r.findViewById(R.id.contentTextView_my)).getText())) != null);

        openRedPacket(vb);
        waitFor("reward shown", () -> "0.05".contentEquals(vb.tvJf.getText()));

        realTime(1_100);
        openRedPacket(vb);
        waitFor("cool-down", () -> toasted("剩余"));
    }

    @Test
    public void progressCircleOpensAfterItsThirtySecondsAndPays() {
        ActivityLtGroupBinding vb = openTab(LtGroupKtFragment.class).getVb();
        waitFor("balance", () -> "0.00".contentEquals(vb.tvJf.getText()));
        View circle = vb.hbDialog.clRedPacketProgress;
        assertFalse(circle.isEnabled());
        idle(30_000);
        assertTrue(circle.isEnabled());
        circle.performClick();
        watchAd(R.id.button_open);
        waitFor("reward shown", () -> "0.05".contentEquals(vb.tvJf.getText()));
        assertFalse(circle.isEnabled()); // its countdown starts again
    }

    @Test
    public void variantARedPacketPaysToo() {
        ActivityLtGroupBinding vb = openTab(LtGroupKtFragmentA.class).getVb();
        openRedPacket(vb);
        waitFor("reward shown", () -> "0.05".contentEquals(vb.tvJf.getText()));
    }

    @Test
    public void theWeightLockAndTheDailyCapStopRedPackets() {
        server.config("periodtime", 0);
        server.config("requests_amount", 1);
        server.config("unblocking_times", 2);
        server.config("max_show_reward", 2);
        try {
            secondRedPacketAfterAPaidOne(); // the first order reaches requests_amount
            waitFor("weight lock", () -> toasted("权重过低"));

            server.config("requests_amount", 0);
            server.config("max_show_reward", 1);
            secondRedPacketAfterAPaidOne();
            waitFor("daily cap", () -> toasted("已达上限"));
        } finally {
            server.config("periodtime", 1);
            server.config("requests_amount", 0);
            server.config("unblocking_times", 0);
            server.config("max_show_reward", 20);
        }
    }

    @Test
    public void idleTimeoutLeadsToLogin() {
        server.config("quittime", 1);
        try {
            openTab(LtGroupKtFragment.class);
            idle(62_000);
            popupView(R.id.tv_confirm).performClick();
            assertEquals(LoginKtFragment.class, startNext().getIntent().getSerializableExtra("fm_class"));
        } finally {
            server.config("quittime", 0);
        }
    }

    private void secondRedPacketAfterAPaidOne() {
        ActivityLtGroupBinding vb = openTab(LtGroupKtFragment.class).getVb();
        openRedPacket(vb);
        waitFor("reward shown", () -> "0.05".contentEquals(vb.tvJf.getText()));
        realTime(1_100);
        openRedPacket(vb);
    }

    /** Clicks a red packet that can be opened, then the popup's open button once its countdown ends. */
    private void openRedPacket(ActivityLtGroupBinding vb) {
        AtomicReference<View> packet = new AtomicReference<>();
        waitFor("red packet", () -> {
            packet.set(row(vb.nvContent, r -> r.findViewById(R.id.cl_hb).getVisibility() == View.VISIBLE
                    && ((TextView) r.findViewById(R.id.hb_1)).getText().toString().startsWith("小手一点")));
            return packet.get() != null;
        });
        packet.get().findViewById(R.id.cl_hb).performClick();
        watchAd(R.id.btn_open);
    }

    private static View row(RecyclerView list, Predicate<View> which) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (which.test(list.getChildAt(i))) return list.getChildAt(i);
        }
        return null;
    }
}
