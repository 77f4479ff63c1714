package com.eldalin.renren.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldalin.renren.R;
import com.eldalin.renren.vm.vo.UserManager;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The mine tab (YXMineAFragment) of a new user: profile, avatar, nickname, level, its menu. */
public class MineTabTest extends MineTestBase {

    @Test
    public void showsTheProfileAndUploadsAChosenAvatar() throws Exception {
        YXMineAFragment mine = open(YXMineAFragment.class);
        waitFor("profile", () -> text(mine, R.id.user_name).equals("新用户"));
        assertEquals("UID: " + UserManager.getInstance().getUser().getUser_id(), text(mine, R.id.user_id));
        assertEquals("上级ID: 1", text(mine, R.id.user_puid));
        assertEquals("普通", text(mine, R.id.user_vip));
        assertEquals("0", text(mine, R.id.user_jf_num));

        idle(700); // PictureSelector drops a pick within 600 ms of the clock's start as a double click
        click(mine, R.id.user_icon);
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", gallery.getComponent().getClassName());
        assertTrue("gallery declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(gallery, 0) != null);
        // The gallery hands its pick to the listener the mine tab gave PictureSelector.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
        picked.setRealPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        ImageView icon = mine.requireView().findViewById(R.id.user_icon);
        waitFor("avatar shown", () -> icon.getDrawable() != null);
        // The server now holds the upload as the user's avatar.
        String avatar = serverUser().get("avatar").getAsString();
        assertTrue(avatar, avatar.endsWith(".png"));
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute();
        assertEquals(png.length(), r.body().bytes().length);
    }

    @Test
    public void theMainScreensMineTabShowsTheProfile() {
        com.eldalin.renren.main.MainAiGouActivity main = Robolectric.buildActivity(com.eldalin.renren.main.MainAiGouActivity.class).setup().get();
        View tab = labelled(main.binding.magicIndicator, "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor("profile", () -> {
            androidx.fragment.app.Fragment shown = main.fragments.get(main.binding.viewPager.getCurrentItem());
            return shown instanceof YXMineAFragment && shown.getView() != null && text(shown, R.id.user_name).equals("新用户");
        });
        YXMineAFragment mine = (YXMineAFragment) main.fragments.get(main.binding.viewPager.getCurrentItem());
        assertEquals("UID: " + UserManager.getInstance().getUser().getUser_id(), text(mine, R.id.user_id));
    }

    private static View labelled(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void changesTheNickname() {
        YXMineAFragment mine = open(YXMineAFragment.class);
        waitFor("profile", () -> text(mine, R.id.user_name).equals("新用户"));
        click(mine, R.id.user_name);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextInvitationCode)).setText("小明");
        dialog.findViewById(R.id.buttonConfirm).performClick();
        waitFor("new name", () -> text(mine, R.id.user_name).equals("昵称:小明"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void upgradeGivesTheServersAnswer() {
        YXMineAFragment mine = open(YXMineAFragment.class);
        click(mine, R.id.user_level);
        waitFor("answer", () -> "升级到青铜会员需要直推3人".equals(toast()));
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        YXMineAFragment mine = open(YXMineAFragment.class);
        Object[][] entries = {
                {R.id.ll_1, YeGlKtFragment.class}, {R.id.tv_tq_btn, TxKtFragment.class}, {R.id.cl_fw_1, GrSyKtFragment.class},
                {R.id.cl_fw_2, WdTdKtFragment.class}, {R.id.cl_fw_3, AccountManagementKtFragment.class},
                {R.id.fun4, YqHzKtFragment.class}, {R.id.cl_fw_4, com.eldalin.renren.main.activity.HelpActivity.class},
                {R.id.fun9, com.eldalin.renren.main.activity.UserSiteActivity.class},
                {R.id.fun_lt, com.eldalin.renren.main.activity.AnnActivity.class},
                {R.id.tv_ls_gd, com.eldalin.renren.main.fragment.drama.DramaAnnalsKtFragment.class}};
        for (Object[] e : entries) {
            click(mine, (Integer) e[0]);
            idle(100);
            android.app.Activity next = startNext();
            Object screen = next.getIntent().getSerializableExtra("fm_class");
            assertEquals(((Class<?>) e[1]).getName(), screen != null ? ((Class<?>) screen).getName() : next.getClass().getName());
        }
    }

    /** A screen rebuilt, as on rotation, shows once, and the no-data page keeps its message. */
    @Test
    public void aRebuiltScreenShowsOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFmContainerActivity.class)
                .putExtra("fm_class", WdTdKtFragment.class);
        org.robolectric.android.controller.ActivityController<BaseFmContainerActivity> host =
                Robolectric.buildActivity(BaseFmContainerActivity.class, intent).setup();
        host.recreate();
        assertEquals(1, ((android.view.ViewGroup) host.get().findViewById(R.id.fm_content)).getChildCount());
        // The no-data page, as the main screen's maintenance tab shows it, keeps its message.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> main =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaseNoDataKtFragment.Companion.newInstance(-1)).commitNow();
        main.recreate();
        assertEquals("系统正在维护", ((android.widget.TextView) main.get().findViewById(R.id.tv_hit)).getText().toString());
    }

    @Test
    public void theOtherMineTabsShowTheProfile() {
        for (Class<? extends androidx.fragment.app.Fragment> tab : java.util.List.of(YXMineFragment.class, YXMineBFragment.class, SjShMineFragment.class)) {
            androidx.fragment.app.Fragment mine = open(tab);
            waitFor(tab.getSimpleName(), () -> text(mine, R.id.user_name).contains("新用户"));
            click(mine, R.id.user_level);
            waitFor("answer", () -> "升级到青铜会员需要直推3人".equals(toast()));
        }
    }
}
