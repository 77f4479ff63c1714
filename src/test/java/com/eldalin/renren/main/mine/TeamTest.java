package com.eldalin.renren.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.activity.YaoqingActivity;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;

/** Earnings details, points detail, the bucket exchange and the team and invite screens, for a user who invited three friends. */
public class TeamTest extends MineTestBase {

    /** All the text a list shows, once it holds at least one row. */
    private static String rows(Fragment f, int list) {
        RecyclerView rv = f.requireView().findViewById(list);
        StringBuilder all = new StringBuilder();
        waitFor("rows", () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 2000);
            all.setLength(0);
            for (int i = 0; i < rv.getChildCount(); i++) texts(rv.getChildAt(i), all);
            return rv.getChildCount() > 0;
        });
        return all.toString();
    }

    private static void texts(View v, StringBuilder into) {
        if (v instanceof TextView) into.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), into);
    }

    private static void clickRow(Fragment f, int list, int i) {
        RecyclerView rv = f.requireView().findViewById(list);
        rows(f, list);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void incomeAndExpenseDetails() throws Exception {
        inviteThree();
        GrSyKtFragment details = open(GrSyKtFragment.class);
        waitFor("income total", () -> text(details, R.id.tv_tx_a).equals("1.00"));
        assertTrue(rows(details, R.id.my_team_type_view_b).contains("10000"));
        clickRow(details, R.id.my_title, 1);
        waitFor("withdrawn total", () -> text(details, R.id.tv_tx_a).equals("0.00"));
    }

    @Test
    public void pointsDetailListsTheLog() throws Exception {
        inviteThree();
        for (Class<? extends Fragment> screen : java.util.List.of(YeGlMxKtFragment.class, YeGlMxKtFragmentA.class)) {
            Fragment log = open(screen);
            assertTrue(screen.getSimpleName(), rows(log, R.id.rank_jflog).contains("10000"));
        }
    }

    @Test
    public void bucketExchangeGivesTheServersAnswer() {
        StTxKtFragment exchange = open(StTxKtFragment.class);
        clickRow(exchange, R.id.change_recycler, 0);
        click(exchange, R.id.ll_tx);
        waitFor("refusal", () -> "积分不足".equals(toast()));
        click(exchange, R.id.tv_button);
        StYeGlKtFragment records = fragment(startNext());
        waitFor("no records", () -> records.requireView().findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inviteShowsTheCodeLinkAndPoster() throws Exception {
        String code = UserManager.getInstance().getUser().getInvitation_code();
        YaoqingActivity invite = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        assertEquals("邀请码：" + code, ((TextView) invite.findViewById(R.id.tv_code)).getText().toString());
        invite.findViewById(R.id.save_image_button_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "/index/index/downloadApk?user_id="
                        + UserManager.getInstance().getUserId() + "&invitation_code=" + code,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The code copied here fills the register form.
        invite.findViewById(R.id.save_image_button_code).performClick();
        android.app.Activity register = Robolectric.buildActivity(com.eldalin.renren.login.RegisterActivity.class).setup().get();
        idle(3_000);
        assertEquals(code, ((TextView) register.findViewById(R.id.invitation_code)).getText().toString());
        ImageView qr = invite.findViewById(R.id.qr_code_image);
        waitFor("QR", () -> qr.getDrawable() instanceof BitmapDrawable);

        // A user with no inviter and no leave to invite may not.
        String oaid = "dev" + System.nanoTime();
        assertTrue(Func.setUser(post(Api.MD, new FormBody.Builder().add("appname", "人人").add("oaid", oaid).build()), null));
        YaoqingActivity refused = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        assertTrue(refused.isFinishing());
        assertTrue(toast(), toast().startsWith("暂无权限"));
    }

    @Test
    public void invitePosterIsSavedToTheGalleryOrShared() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YaoqingActivity invite = Robolectric.buildActivity(YaoqingActivity.class).setup().get();
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(invite.getContentResolver());
        // Robolectric numbers the rows MediaStore inserts from 1.
        Uri saved = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        Uri shared = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        resolver.registerOutputStream(saved, png);
        resolver.registerOutputStream(shared, new java.io.ByteArrayOutputStream());
        invite.findViewById(R.id.save_image_button).performClick();
        waitFor("saved", () -> "海报已保存到相册".equals(toast()));
        assertEquals("PNG", new String(png.toByteArray(), 1, 3));
        assertTrue(resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(saved, preview.getData());

        // Refused the storage permission, the user may share the poster instead.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        invite.findViewById(R.id.save_image_button).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(100);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent[] chooser = new Intent[1];
        waitFor("chooser", () -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void partnerEarningsAndTeamStatistics() throws Exception {
        inviteThree();
        YqHzKtFragment partners = open(YqHzKtFragment.class);
        waitFor("direct invitees", () -> text(partners, R.id.h51).equals("3"));
        // The 1471 variant shows the month button, starting at the current month.
        com.eldalin.renren.utils.kt.ad.ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG = "1471.json";
        StatisticsKtFragment stats = open(StatisticsKtFragment.class);
        waitFor("team", () -> text(stats, R.id.h31).equals("3"));
        assertTrue(rows(stats, R.id.rv_content_list).contains("邀请3位好友得"));
        // The month the picker shows, confirmed at once, lists the team's members.
        click(stats, R.id.tv_time);
        idle(300);
        android.app.Dialog months = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(months instanceof com.eldalin.renren.utils.dialog.TimeSelectDialog);
        months.findViewById(R.id.tv_time_ok).performClick();
        java.time.LocalDate now = java.time.LocalDate.now();
        assertEquals(now.getYear() + "-" + now.getMonthValue(), text(stats, R.id.tv_time));
        assertTrue(rows(stats, R.id.rv_content_list1).contains("新用户"));
    }

    @Test
    public void myTeamTabsAndIdSearch() throws Exception {
        inviteThree();
        WdTdKtFragment team = open(WdTdKtFragment.class);
        waitFor("team size", () -> text(team, R.id.tdzs).equals("3"));
        assertTrue(rows(team, R.id.my_team_type_view).contains("直推(3)"));
        String id = String.valueOf(UserManager.getInstance().getUserId() + 1);
        ((EditText) team.requireView().findViewById(R.id.search_layout)).setText(id);
        RecyclerView list = team.requireView().findViewById(R.id.my_team_type_view_b);
        waitFor("search", () -> list.getAdapter().getItemCount() == 1);
        clickRow(team, R.id.my_team_type_view, 1);
        waitFor("indirect", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void earningsStatisticsAndTheInviteTab() throws Exception {
        inviteThree();
        SyKtFragment earnings = open(SyKtFragment.class);
        waitFor("total", () -> text(earnings, R.id.h41).equals("10000"));
        SyTdKtFragment team = open(SyTdKtFragment.class);
        assertTrue(rows(team, R.id.rv_content_list).contains(java.time.LocalDate.now() + "|10000|"));
        YqKtFragment tab = open(YqKtFragment.class);
        waitFor("team", () -> text(tab, R.id.h41).equals("3"));
        // Three friends joined today: each label stands beside its count.
        assertEquals("今日直推 3 昨日直推 0 直推人数 3", text(tab, R.id.h51) + " " + text(tab, R.id.h61) + " "
                + text(tab, R.id.h52) + " " + text(tab, R.id.h62) + " " + text(tab, R.id.h53) + " " + text(tab, R.id.h63));
    }

    @Test
    public void welfareRankingLists() throws Exception {
        inviteThree();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("key_id", "3");
        Fragment ranking = open(BaseTitleListKtFragment.class, args);
        // Withdrawal and head-count rankings list the three friends; the latest withdrawals none yet.
        int[] counts = {3, 3, 0};
        Class<?>[] tabs = {TdGlLbKtFragment.class, TdRyLbKtFragment.class, MineTdGlKtFragment.class};
        for (int i = 0; i < 3; i++) {
            clickRow(ranking, R.id.rank_type_view, i);
            Class<?> tab = tabs[i];
            int count = counts[i];
            waitFor(tab.getSimpleName(), () -> {
                for (Fragment child : ranking.getChildFragmentManager().getFragments()) {
                    RecyclerView list = child.getClass() == tab && child.getView() != null ? list(child.getView()) : null;
                    if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count) return true;
                }
                return false;
            });
        }
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
