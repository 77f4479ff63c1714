package com.eldalin.renren.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.databinding.ActivityLtGroupBinding;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** The group chat: bot messages, own messages, red packets paid by a rewarded ad, and the limits on them. */
public class LtGroupKtFragmentTest extends MainScreenTestBase {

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

        idle(11_000); // the screen's own pause between red packets
        openRedPacket(vb);
        waitFor("cool-down", () -> toast().startsWith("剩余"));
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
        popupView(R.id.btn_open).performClick();
    }

    private static View row(RecyclerView list, Predicate<View> which) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (which.test(list.getChildAt(i))) return list.getChildAt(i);
        }
        return null;
    }
}
