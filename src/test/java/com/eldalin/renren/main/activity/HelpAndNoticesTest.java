package com.eldalin.renren.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.UserSessionBase;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.vm.vo.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The help centre and its articles, the announcements, and customer service. */
public class HelpAndNoticesTest extends UserSessionBase {

    private static View row(RecyclerView list, int i) {
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        idle(100);
        return list.getChildAt(i);
    }

    @Test
    public void helpArticleOpensAndIsMarkedRead() {
        newUser();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        View first = row(help.recyclerView, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.red_dot).getVisibility());
        first.findViewById(R.id.cardView_title).performClick();
        assertTrue(startNext() instanceof ContentActivity);
        assertTrue(ContentManager.getInstance().getContent().contains("10000积分=1元"));
        waitFor("read", () -> "1".equals(call(Api.AC + "?limit=20&page=1", null).getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString()));
    }

    @Test
    public void aShortPageIsTheLastAndALaterEmptyOneKeepsTheList() {
        newUser();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        row(help.recyclerView, 2);
        assertFalse(help.hasMoreData);
        help.loadHelpList(2);
        waitFor("page 2", () -> !help.isLoading);
        assertEquals(3, help.helpItems.size());
        assertEquals(View.VISIBLE, help.recyclerView.getVisibility());
    }

    @Test
    public void announcementOpensItsText() {
        newUser();
        Activity ann = Robolectric.buildActivity(AnnActivity.class).setup().get();
        View first = row(ann.findViewById(R.id.help_list), 0);
        assertTrue(shows(first, "签到活动"));
        first.findViewById(R.id.cardView_title).performClick();
        assertTrue(startNext() instanceof ContentActivity);
        assertTrue(ContentManager.getInstance().getContent().contains("每日签到可得1000积分"));
    }

    @Test
    public void customerServiceShowsTheConfigTextElseTheServers() {
        newUser();
        Activity site = Robolectric.buildActivity(UserSiteActivity.class).setup().get();
        Func.kfString = "";
        site.findViewById(R.id.contact_us_icon).performClick();
        waitFor("service page", () -> "联系客服".equals(ContentManager.getInstance().getContent_title()));
        assertTrue(ContentManager.getInstance().getContent().contains("客服工作时间"));
        Activity page = startNext();
        assertTrue(shows(page.getWindow().getDecorView(), "加入玩家群"));

        ConfigManager.getInstance().getConfig().setContact_service("<p>微信: rr-kefu</p>");
        Func.click_kefu(site);
        idle(100);
        assertEquals("<p>微信: rr-kefu</p>", ContentManager.getInstance().getContent());
    }
}
