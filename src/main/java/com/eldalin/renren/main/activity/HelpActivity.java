/*
 * Shows a paged list of help entries loaded from the server, with ads below it. onCreate binds the
 * views, attaches an adapter over the shared helpItems list, requests page 1 and then loads the
 * ads. loadHelpList sends a GET for 20 entries of one page and handles the reply on the UI thread:
 * it parses the nested "data" array, clears helpItems for page 1, appends the new entries and
 * refreshes the adapter. The same reply updates currentPage, isLoading and hasMoreData. Parse
 * errors and network failures both go to handleDataError.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.adapter.HelpListAdapter;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.MarginItemDecoration;
import com.eldalin.renren.utils.kt.ad.SigmobAdManage;
import com.eldalin.renren.utils.kt.ad.SigmobBanner;
import com.eldalin.renren.vm.vo.HelpList;
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils;
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HelpActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public HelpListAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    /**
     * The adapter is given this same list, so changing it and then calling notifyDataSetChanged is
     * what updates the screen; being final keeps the adapter's reference valid.
     */
    public final List<HelpList> helpItems = new ArrayList<>();

    // 分页相关变量
    public int currentPage = 1;
    /**
     * Set true when a request starts and cleared on the UI thread once either callback runs.
     */
    public boolean isLoading = false;
    /**
     * Cleared when a page comes back empty or with fewer than 20 entries.
     */
    public boolean hasMoreData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // Must run before setupRecyclerView, which dereferences recyclerView.
        initViews();
        setupRecyclerView();
        ContentManager.getInstance().setContent("", ""); // 初始为空
        Func.backIcon(this);
        TextView title = findViewById(R.id.title_bar);
        title.setText("学习中心");

        // 首次加载
        loadHelpList(1);
        bannerad();
    }


    /**
     * Loads a banner into banner_ad_container and a second ad, through the shared SigmobAdManage
     * instance, into the sp_content view.
     */
    public void bannerad(){
        RelativeLayout banner_ad_container = findViewById(R.id.banner_ad_container);
        SigmobBanner banner = new SigmobBanner(HelpActivity.this, banner_ad_container );
        banner.TobidloadAdbanner();

        SigmobAdManage.getInstance().loadInformationAD(HelpActivity.this, findViewById(R.id.sp_content));
    }


    public final void initViews() {
        recyclerView = findViewById(R.id.help_list);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
    }

    public final void setupRecyclerView() {
        adapter = new HelpListAdapter(this, helpItems);
        recyclerView.setAdapter(adapter);
        // 添加间距装饰器
        recyclerView.addItemDecoration(new MarginItemDecoration(16, 0, 16, 10));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // 添加滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // getLayoutManager can return null if no manager is attached; returning early
                // avoids the cast result being dereferenced.
                if (lm == null) return;

                int visibleItemCount = lm.getChildCount();
                int totalItemCount = lm.getItemCount();
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * The page number goes into the query, so page 3 requests Api.AC + "?limit=20&page=3".
     */
    public final void loadHelpList(int page) {
        isLoading = true;

        AppClient.get(Api.AC+"?limit=20&page=" + page, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                XLogUtils.INSTANCE.d(Api.AC+"学习中心=="+"》"+result);

                // The callback may run off the main thread, and the code below touches views and
                // the list the adapter reads, so it is posted to the UI thread.
                runOnUiThread(() -> {
                    isLoading = false;
                    showLoading(false);

                    try {
                        Gson gson = new Gson();
                        com.google.gson.JsonObject jsonObject = gson.fromJson(result, com.google.gson.JsonObject.class);

                        // A reply with no "data" key shows the empty view whatever the page.
                        if (!jsonObject.has("data")) {
                            showEmptyView(true);
                            return;
                        }

                        // Expects data.data to be an array. A non-object outer "data" or a
                        // non-array inner one throws and lands in the catch; a missing inner
                        // "data" gives null and is handled below.
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonObject().getAsJsonArray("data");
                        if (jsonArray == null || jsonArray.size() == 0) {
                            // Only page 1 switches to the empty view; for later pages the entries
                            // already shown stay.
                            if (page == 1) {
                                showEmptyView(true);
                            }
                            // 没有更多数据
                            hasMoreData = false;
                            return;
                        }

                        // The TypeToken keeps the generic element type so Gson builds HelpList
                        // objects rather than maps.
                        List<HelpList> newItems = gson.fromJson(
                                jsonArray,
                                new TypeToken<List<HelpList>>(){}.getType()
                        );

                        // 更新当前页码
                        if (page > currentPage) {
                            currentPage = page;
                        }

                        // Page 1 replaces the list, so reloading it does not duplicate entries.
                        if (page == 1) {
                            // 加载第一页，清空原有数据
                            helpItems.clear();
                        }

                        helpItems.addAll(newItems);
                        adapter.notifyDataSetChanged();
                        // Because a full page holds 20 entries, hasMoreData below stays true only
                        // for a full page: a reply of 20 keeps it true, a reply of 13 clears it.
                        showEmptyView(false);

                        // 检查是否还有更多数据
                        // 假设每页加载20条数据，如果加载的数据少于20条，则认为是最后一页
                        hasMoreData = newItems.size() >= 20;

                    } catch (Exception e) {
                        // Any exception from the parsing above ends here; isLoading has already
                        // been cleared.
                        handleDataError();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    // The log and the UI updates run together on the UI thread.
                    XLogUtils.INSTANCE.d(Api.AC+"学习中心=="+"》"+e.getMessage());

                    isLoading = false;
                    showLoading(false);
                    handleDataError();
                });
            }
        });
    }



    /**
     * Shows exactly one of the empty view and the list.
     */
    public final void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * With nothing listed, the message replaces the empty view's text; with entries already shown
     * they stay and a toast is used instead.
     */
    public final void handleDataError() {
        if (helpItems.isEmpty()) {
            emptyView.setText("加载失败，请重试");
            emptyView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.INSTANCE.toastNormal("加载失败，请重试");
        }
    }

    public final void showLoading(boolean show) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
