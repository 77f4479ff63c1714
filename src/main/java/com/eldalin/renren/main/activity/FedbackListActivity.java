/*
 * Shows a list of feedback records fetched from the server. onCreate runs initViews,
 * setupRecyclerView and loadFeedbackList in that order, because the adapter must exist before
 * results arrive. The request hides the list and fetches Api.AB with "?limit=20&page=1" appended.
 * It parses the nested data.data array into FedbackList items and passes them to setAdapterData,
 * which refills the shared fedbackList and refreshes the adapter on the UI thread. Every failure
 * path ends in showError, which shows a toast and leaves the list hidden.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.adapter.FedbackListAdapter;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.MarginItemDecoration;
import com.eldalin.renren.vm.vo.FedbackList;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 反映记录页面
 */
public class FedbackListActivity extends AppCompatActivity {

    public final String TAG = "FedbackListActivity";
    public int limit = 20;
    public int page = 1;

    public RecyclerView recyclerView;
    public FedbackListAdapter adapter;
    /**
     * Backing list shared with the adapter; setAdapterData clears and refills it in place and then
     * notifies, so the adapter keeps this same list object.
     */
    public List fedbackList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fedback_list);

        initViews();
        setupRecyclerView();
        loadFeedbackList();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 设置标题栏
        Func.backIcon(this);

        TextView titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setText("反映记录");
        }

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.content_list);

        // 清空ContentManager
        ContentManager.getInstance().setContent("", "");
    }

    /**
     * 设置RecyclerView
     */
    public final void setupRecyclerView() {
        // If the layout lacks this view, the adapter stays null, so a later result ends in
        // setAdapterData's adapter-not-initialized error instead of a list.
        if (recyclerView == null) {
            showError("RecyclerView初始化失败");
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FedbackListAdapter(this, fedbackList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MarginItemDecoration(16, 0, 16, 10));
    }

    /**
     * 设置适配器数据
     */
    public final void setAdapterData(List data) {
        if (adapter == null) {
            showError("适配器未初始化");
            return;
        }

        runOnUiThread(() -> {
            // Checked again inside the posted task because onDestroy may null the adapter between
            // posting and running; in that case the task does nothing.
            if (adapter == null) {
                return;
            }
            // A null or empty result returns before the clear, so earlier items stay in
            // fedbackList while the list is hidden.
            if (data == null || data.isEmpty()) {
                showEmpty();
                hideLoading();
                return;
            }

            // 清空现有数据
            fedbackList.clear();

            // 添加新数据
            fedbackList.addAll(data);

            // 刷新适配器
            adapter.notifyDataSetChanged();

            // 显示内容
            showContent();
            hideLoading();
        });
    }

    /**
     * 加载反馈列表
     */
    public final void loadFeedbackList() {
        showLoading();

        // 构建请求URL
        String requestUrl = Api.AB + "?limit=" + limit + "&page=" + page;

        // 使用AppClient发起请求
        AppClient.get(requestUrl, new AppClient.BackCallback() {

            @Override
            public void onSuccess(String result) {
                // 解析JSON
                try {
                    Gson gson = new Gson();
                    JsonObject rootObject = gson.fromJson(result, JsonObject.class);

                    // The expected shape is {"data":{"data":[...]}}; a missing outer data member
                    // is reported here.
                    if (rootObject == null || !rootObject.has("data")) {
                        showError("数据解析失败");
                        return;
                    }

                    // 获取实际数据数组
                    JsonObject dataObject = rootObject.get("data").getAsJsonObject();
                    // If the outer data member is not an object, getAsJsonObject above throws and
                    // the generic catch reports it; malformed JSON text is caught first as
                    // JsonSyntaxException.
                    if (dataObject.has("data")) {
                        JsonArray dataArray = dataObject.get("data").getAsJsonArray();

                        // 解析为Java对象
                        Type type = new TypeToken<List<FedbackList>>() {}.getType();
                        List list = gson.fromJson(dataArray, type);

                        // 更新UI
                        setAdapterData(list);
                    } else {
                        showError("未找到数据");
                    }

                } catch (JsonSyntaxException e) {
                    showError("数据格式错误");
                } catch (Exception e) {
                    showError("数据处理异常: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures take the same showError path and end with the list hidden.
                showError("网络请求失败: " + e.getMessage());
            }
        });
    }

    /**
     * 显示加载中
     */
    public final void showLoading() {
        // Hiding the list is the only loading indication, and the list stays hidden until
        // showContent runs.
        runOnUiThread(() -> {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示内容
     */
    public final void showContent() {
        runOnUiThread(() -> {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏加载中
     */
    public final void hideLoading() {
    }

    /**
     * 显示为空
     */
    public final void showEmpty() {
        runOnUiThread(() -> {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示错误信息
     */
    public final void showError(String message) {
        // Callable from the network thread or the UI thread: runOnUiThread runs the task at once
        // when already on the UI thread and otherwise posts it, so the nested showEmpty call runs
        // immediately.
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            hideLoading();
            showEmpty();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清理资源
        if (adapter != null) {
            // Nulling the adapter makes any setAdapterData task still queued return early.
            adapter = null;
        }
    }
}
