package com.eldalin.renren.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.activity.SFRZActivity;
import com.eldalin.renren.main.activity.ZfGlActivity;
import com.eldalin.renren.vm.vo.UserManager;
import com.eldalin.renren.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing points (TxKtFragment), its records (YeGlKtFragment) and the payout accounts. */
public class WithdrawTest extends MineTestBase {

    /** Row i of a list screen's RecyclerView, once laid out. */
    private static View row(Fragment f, int list, int i) {
        RecyclerView rv = f.requireView().findViewById(list);
        waitFor("row " + i, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks amount i on the withdraw screen, opens the method dialog and waits out its countdown. */
    private static Dialog chooseAmount(TxKtFragment tx, int i) {
        row(tx, R.id.change_recycler, i).findViewById(R.id.cl_content).performClick();
        click(tx, R.id.ll_tx);
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(5100);
        return dialog;
    }

    private static Activity bindAlipay() throws Exception {
        ZfGlActivity zf = Robolectric.buildActivity(ZfGlActivity.class).setup().get();
        ((EditText) zf.findViewById(R.id.alipayaccount)).setText("me@example.com");
        ((EditText) zf.findViewById(R.id.alipayname)).setText("张三");
        userinfoPauseOver();
        zf.findViewById(R.id.button).performClick();
        waitFor("bound", zf::isFinishing);
        return zf;
    }

    @Test
    public void withdrawsWhatTheBalanceCoversToAlipay() throws Exception {
        inviteThree();
        bindAlipay();
        assertEquals("绑定成功", toast());
        waitFor("user refreshed", () -> UserManager.getInstance().getUser().getAlipay_update() == 1);
        // The bound account is locked on the binding screen.
        ZfGlActivity again = Robolectric.buildActivity(ZfGlActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.button).getVisibility());
        assertEquals("me@example.com", ((EditText) again.findViewById(R.id.alipayaccount)).getText().toString());

        TxKtFragment tx = open(TxKtFragment.class);
        waitFor("balance", () -> text(tx, R.id.tx_num).startsWith("余额收益：1"));
        Dialog dialog = chooseAmount(tx, 0);
        assertEquals("提取金额：0.1", ((TextView) dialog.findViewById(R.id.text_hint)).getText().toString());
        dialog.findViewById(R.id.radioButton2).performClick();
        userinfoPauseOver();
        dialog.findViewById(R.id.button_ok).performClick();
        waitFor("recorded", () -> "提现申请成功,等待审核".equals(toast()));
        assertEquals(9000, serverUser().get("mongod").getAsInt());
        waitFor("balance drops", () -> text(tx, R.id.jf_num).contains("9000") || text(tx, R.id.jf_num).contains("0.9"));

        // The records list it.
        click(tx, R.id.tv_button);
        YeGlKtFragment records = fragment(startNext());
        View first = row(records, R.id.tx_log, 0);
        assertEquals("0.1" + com.eldalin.renren.App.getYn(), ((TextView) first.findViewById(R.id.money_text)).getText().toString());
        assertEquals("审核中", ((TextView) first.findViewById(R.id.status)).getText().toString());

        // A second one the same day gets the server's refusal.
        TxKtFragment tx2 = open(TxKtFragment.class);
        waitFor("balance", () -> text(tx2, R.id.tx_num).startsWith("余额收益：0.9"));
        Dialog second = chooseAmount(tx2, 0);
        second.findViewById(R.id.radioButton2).performClick();
        second.findViewById(R.id.button_ok).performClick();
        waitFor("refused", () -> "今日提现次数已用完".equals(toast()));
    }

    @Test
    public void aWithdrawalReachingTheLimitAsksForRealNameFirst() throws Exception {
        com.google.gson.JsonElement maxmoney = server.config("maxmoney", 1);
        try {
            loadConfig();
            inviteThree();
            bindAlipay();
            TxKtFragment tx = open(TxKtFragment.class);
            waitFor("balance", () -> text(tx, R.id.tx_num).startsWith("余额收益：1"));
            row(tx, R.id.change_recycler, 2).findViewById(R.id.cl_content).performClick();
            click(tx, R.id.ll_tx);
            SFRZActivity sfrz = (SFRZActivity) startNext();
            ((EditText) sfrz.findViewById(R.id.alipayname)).setText("张三");
            ((EditText) sfrz.findViewById(R.id.idcard)).setText("12345");
            sfrz.findViewById(R.id.button).performClick();
            waitFor("refused", () -> "身份证号格式不正确".equals(toast()));
            ((EditText) sfrz.findViewById(R.id.idcard)).setText("11010119900307123X");
            userinfoPauseOver();
            sfrz.findViewById(R.id.button).performClick();
            waitFor("verified", sfrz::isFinishing);
            assertEquals("认证成功", toast());
            waitFor("user refreshed", () -> UserManager.getInstance().getUser().getBio() == 1);

            Dialog dialog = chooseAmount(tx, 2);
            assertEquals("提取金额：1.0", ((TextView) dialog.findViewById(R.id.text_hint)).getText().toString());
            dialog.findViewById(R.id.button_ok).performClick();
            waitFor("recorded", () -> "提现申请成功,等待审核".equals(toast()));
            assertEquals(0, serverUser().get("mongod").getAsInt());
        } finally {
            server.config("maxmoney", maxmoney);
            loadConfig();
        }
    }

    @Test
    public void anUncoveredAmountOrAnUnboundAccountIsRefused() throws Exception {
        TxKtFragment tx = open(TxKtFragment.class);
        waitFor("balance", () -> text(tx, R.id.jf_num).startsWith("我的积分："));
        row(tx, R.id.change_recycler, 0).findViewById(R.id.cl_content).performClick();
        assertEquals("积分不足", toast());
        click(tx, R.id.ll_tx);
        assertEquals("请选择提取金额", toast());

        inviteThree();
        userinfoPauseOver();
        com.eldalin.renren.net.curl.Api.userinfo();
        waitFor("balance", () -> text(tx, R.id.tx_num).startsWith("余额收益：1"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Dialog dialog = chooseAmount(tx, 0);
        dialog.findViewById(R.id.radioButton2).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        assertEquals(ZfGlActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.radioButton1).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountManagementKtFragment.class, wechat.getSerializableExtra("fm_class"));
        assertEquals(10000, serverUser().get("mongod").getAsInt());
    }

    /** With both methods offered, the preselected Alipay is what an untouched dialog checks and asks for. */
    @Test
    public void bothMethodsOfferedStartFromAlipay() throws Exception {
        com.google.gson.JsonElement old = server.config("withmeth", "12");
        try {
            loadConfig();
            inviteThree();
            userinfoPauseOver();
            com.eldalin.renren.net.curl.Api.userinfo();
            TxKtFragment tx = open(TxKtFragment.class);
            waitFor("balance", () -> text(tx, R.id.tx_num).startsWith("余额收益：1"));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            chooseAmount(tx, 0).findViewById(R.id.button_ok).performClick();
            assertEquals(ZfGlActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.config("withmeth", old);
            loadConfig();
        }
    }

    @Test
    public void bindsWeChatWithdrawsToItAndConfirmsTheReceipt() throws Exception {
        AccountManagementKtFragment accounts = open(AccountManagementKtFragment.class);
        waitFor("unbound", () -> text(accounts, R.id.btn_bind).equals("去绑定"));
        click(accounts, R.id.btn_bind);
        // WeChat answers the authorisation to WXEntryActivity.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "wxcode";
        userinfoPauseOver();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);
        waitFor("bound", () -> text(accounts, R.id.btn_bind).equals("去解绑"));
        assertEquals(1, serverUser().get("binding_weixin").getAsInt());
        assertEquals("wx_wxcode", serverUser().get("openid").getAsString());

        inviteThree();
        userinfoPauseOver();
        TxKtFragment tx = open(TxKtFragment.class);
        com.eldalin.renren.net.curl.Api.userinfo();
        waitFor("balance", () -> text(tx, R.id.tx_num).startsWith("余额收益：1"));
        Dialog dialog = chooseAmount(tx, 0);
        dialog.findViewById(R.id.radioButton1).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        waitFor("recorded", () -> "提现申请成功,请到提现记录中收款".equals(toast()));

        YeGlKtFragment records = open(YeGlKtFragment.class);
        View row = row(records, R.id.tx_log, 0);
        assertEquals("待收款", ((TextView) row.findViewById(R.id.status)).getText().toString());
        row.findViewById(R.id.tv_right_name).performClick();
        assertTrue(WXEntryActivity.orderId != null && !WXEntryActivity.orderId.isEmpty());
        WXOpenBusinessView.Resp receipt = new WXOpenBusinessView.Resp();
        receipt.extMsg = "{\"status\":\"success\"}";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(receipt);
        waitFor("paid", () -> WXEntryActivity.orderId.isEmpty());
        YeGlKtFragment after = open(YeGlKtFragment.class);
        waitFor("paid row", () -> ((TextView) row(after, R.id.tx_log, 0).findViewById(R.id.status)).getText().toString().equals("已到账"));

        // Unbinding asks first, then the server unbinds.
        AccountManagementKtFragment again = open(AccountManagementKtFragment.class);
        waitFor("bound", () -> text(again, R.id.btn_bind).equals("去解绑"));
        click(again, R.id.btn_bind);
        userinfoPauseOver();
        confirmPop();
        waitFor("unbound", () -> "解绑成功".equals(toast()));
        assertEquals(0, serverUser().get("binding_weixin").getAsInt());
    }

    /** Confirms the app's confirm popup (PopUtils.showConfirmPop). */
    private static void confirmPop() {
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }
}
