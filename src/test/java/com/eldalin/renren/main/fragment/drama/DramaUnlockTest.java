package com.eldalin.renren.main.fragment.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules of unlocking an episode: points against the server's balance, cancel, a banned account. */
public class DramaUnlockTest extends DramaTestBase {

    @Test
    public void pointsUnlockIsRefusedWhenShortAndDeductsOnTheServer() {
        newUser();
        DramaDetailActivity detail = openDrama("逆袭归来的总裁");
        nextTo(detail, 4);
        unlockDialog().findViewById(R.id.btn_unlock_by_money).performClick();
        waitFor("refusal", () -> "积分不足,请切换广告解锁".equals(toast()));
        assertTrue(screen(detail), screen(detail).contains("第4集") && screen(detail).contains("未解锁"));

        // The dialog comes back on the locked episode: an ad earns the points, 4-8 unlock.
        unlockDialog().findViewById(R.id.btn_unlock_by_ad).performClick();
        waitFor("the ad's reward reported", () -> serverPoints() == 500);
        nextTo(detail, 9);
        unlockDialog().findViewById(R.id.btn_unlock_by_money).performClick();
        waitFor("episode 9 unlocked", () -> !screen(detail).contains("未解锁"));
        assertEquals("解锁成功,扣除积分500", toast());
        assertEquals(0, serverPoints());
    }

    @Test
    public void cancelStepsBackToTheLastOpenEpisode() {
        newUser();
        DramaDetailActivity detail = openDrama("外卖小哥的逆风人生");
        nextTo(detail, 4);
        unlockDialog().findViewById(R.id.iv_unlock_close).performClick();
        waitFor("cancelled", () -> "取消解锁".equals(toast()));
        assertTrue(screen(detail), screen(detail).contains("第3集") && !screen(detail).contains("未解锁"));
    }

    @Test
    public void bannedAccountGetsItsMessageAndNoDialog() {
        newUser();
        Api.AdFkong("1", "1");
        idle(1000);
        DramaDetailActivity detail = openDrama("甜甜的契约恋爱");
        idle(1000);
        nextTo(detail, 4);
        waitFor("ban message", () -> "您的账号已经被封禁，请联系客服".equals(toast()));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown != null && shown.isShowing() && shown.findViewById(R.id.btn_unlock_by_ad) != null);
    }

    private static Dialog unlockDialog() {
        waitFor("unlock dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_by_ad) != null);
        return ShadowDialog.getLatestDialog();
    }
}
