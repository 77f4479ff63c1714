package com.eldalin.renren.main.fragment.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.eldalin.renren.R;
import com.eldalin.renren.main.MainAiGouActivity;
import com.eldalin.renren.main.mine.YXMineAFragment;
import com.eldalin.renren.vm.vo.TitleListVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The drama screens, each from the screen the user starts it on. */
public class DramaScreensTest extends DramaTestBase {

    @Test
    public void dramaTabShowsCategoriesAndPagesTheFeed() {
        newUser();
        FragmentActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        waitFor("drama tab and its categories", () -> tabs(main).getAdapter() != null && tabs(main).getAdapter().getItemCount() > 1);
        // The main screen and the drama tab may build their pages anew as the user and the categories come in.
        idle(1000);
        DramaHomeFragment home = find(main, DramaHomeFragment.class);
        List<String> names = new ArrayList<>();
        for (TitleListVo t : ((BaseQuickAdapter<TitleListVo, ?>) tabs(main).getAdapter()).getItems()) names.add(t.getName());
        assertEquals(List.of("全部", "都市", "古装", "甜宠", "悬疑"), names);

        // "全部": the recommend feed, 12 a page, more on pull-up until the catalog ends; pull-down starts over.
        DramaHomeListFragment all = page(home, "0");
        waitFor("first page", () -> items(all).size() == 12);
        SmartRefreshLayout refresh = all.requireView().findViewById(R.id.refresh_layout);
        pull(refresh, true);
        waitFor("second page", () -> items(all).size() == 24);
        pull(refresh, true);
        waitFor("last page", () -> items(all).size() == 28);
        pull(refresh, false);
        waitFor("refreshed", () -> items(all).size() == 12);

        tabs(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("古装 page", () -> page(home, "古装") != null && items(page(home, "古装")).size() == 7);
        for (DJXDrama d : items(page(home, "古装"))) assertEquals("古装", d.type);
    }

    @Test
    public void searchFindsTitlesAndLoadsTheNextPageAtTheEnd() {
        newUser();
        SearchEpisodeKtFragment.Companion.start(main());
        Activity screen = startNext();
        RecyclerView list = screen.findViewById(R.id.tx_log);
        // It opens with an empty query: the SDK's hint, no rows.
        waitFor("empty-query hint", () -> "搜索失败：empty search".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.title_bar)).setText("的");
        screen.findViewById(R.id.tv_button).performClick();
        waitFor("first page of results", () -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100_000);
        list.smoothScrollBy(0, 50);
        waitFor("next page of results", () -> list.getAdapter().getItemCount() == 21);
        for (DJXDrama d : (List<DJXDrama>) ((BaseQuickAdapter<DJXDrama, ?>) list.getAdapter()).getItems()) {
            assertTrue(d.title, d.title.contains("的"));
        }
    }

    @Test
    public void favouritesAndHistoryListWhatWasWatched() {
        newUser();
        String[] watched = {"剑出青州", "长安小食肆", "午夜来电", "雾锁小镇", "我在城中村开饭馆", "恋爱从加班开始"};
        for (String title : watched) {
            Activity detail = openDrama(title);
            if (title.equals("雾锁小镇")) {
                nextTo(detail, 2);
                if (shows(detail.findViewById(R.id.fl_container), "收藏") != null) click(detail.findViewById(R.id.fl_container), "收藏");
            }
            detail.finish();
        }

        DramaFavorKtFragment.Companion.start(main());
        List<DJXDrama> favours = rows(startNext());
        assertEquals("雾锁小镇", favours.get(0).title);

        DramaAnnalsKtFragment.Companion.start(main());
        List<DJXDrama> history = rows(startNext());
        for (int i = 0; i < watched.length; i++) assertEquals(watched[watched.length - 1 - i], history.get(i).title);
        assertEquals(2, history.get(2).index);

        FragmentActivity main = Robolectric.buildActivity(MainAiGouActivity.class).setup().get();
        View tab = shows(main.getWindow().getDecorView(), "我的");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor("mine tab", () -> find(main, YXMineAFragment.class) != null);
        RecyclerView strip = find(main, YXMineAFragment.class).requireView().findViewById(R.id.history_list);
        waitFor("history strip", () -> strip.getAdapter().getItemCount() == 5);
        assertEquals("恋爱从加班开始", ((BaseQuickAdapter<DJXDrama, ?>) strip.getAdapter()).getItems().get(0).title);
    }

    @Test
    public void lockedEpisodeUnlocksByWatchingAnAd() {
        newUser();
        DramaDetailActivity detail = openDrama("锦绣凤华");
        nextTo(detail, 3);
        assertFalse(screen(detail).contains("未解锁"));
        nextTo(detail, 4);
        assertTrue(screen(detail).contains("未解锁"));
        waitFor("unlock dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlock_by_ad).performClick();

        waitFor("episode 4 unlocked", () -> screen(detail).contains("第4集") && !screen(detail).contains("未解锁"));
        waitFor("the ad's reward reported", () -> serverPoints() == 500);
        nextTo(detail, 8);
        assertFalse(screen(detail).contains("未解锁"));
    }

    /** The category tabs of the drama tab, none while it has no view. */
    static RecyclerView tabs(FragmentActivity main) {
        DramaHomeFragment home = find(main, DramaHomeFragment.class);
        return home == null || home.getView() == null ? new RecyclerView(main) : home.getView().findViewById(R.id.sp_type_view);
    }

    /** Pulls the list up (more) or down once it is at rest. */
    static void pull(SmartRefreshLayout list, boolean more) {
        waitFor("the list at rest", () -> list.getState() == RefreshState.None);
        assertTrue(more ? list.autoLoadMore() : list.autoRefresh());
    }

    static Activity main() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static List<DJXDrama> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.tx_log);
        waitFor("rows", () -> list.getAdapter().getItemCount() > 0);
        return ((BaseQuickAdapter<DJXDrama, ?>) list.getAdapter()).getItems();
    }

    static DramaHomeListFragment page(DramaHomeFragment home, String category) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof DramaHomeListFragment && category.equals(((DramaHomeListFragment) f).getCategory())) {
                return (DramaHomeListFragment) f;
            }
        }
        return null;
    }

    static List<DJXDrama> items(DramaHomeListFragment page) {
        return ((BaseQuickAdapter<DJXDrama, ?>) page.recyclerView.getAdapter()).getItems();
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
