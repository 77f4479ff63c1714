/*
 * Shows the announcement list. onCreate clears the shared ContentManager content, sets the title
 * and back button, then requests Api.AA. The success callback parses the response's "data" array
 * into AnnType items and appends them to log. It then builds the RecyclerView adapter on the UI
 * thread, so the list appears only after a successful load.
 */
package com.eldalin.renren.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalin.renren.R;
import com.eldalin.renren.main.adapter.AnnListAdapter;
import com.eldalin.renren.net.curl.Api;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.ContentManager;
import com.eldalin.renren.utils.Func;
import com.eldalin.renren.utils.MarginItemDecoration;
import com.eldalin.renren.vm.vo.AnnType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnnActivity extends AppCompatActivity {

    public final String TAG = "TAG";
    public int limit = 20;
    public int page = 1;
    /**
     * Raw list handed to AnnListAdapter; in this class only loadAnnouncements adds to it,
     * appending each parsed batch.
     */
    public List log = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ann);

        ContentManager.getInstance().setContent("", "");
        TextView title_bar = findViewById(R.id.title_bar);
        title_bar.setText("最新公告");
        Func.backIcon(this);
        loadAnnouncements();
    }


    public RecyclerView help_log;

    /**
     * Looks up the list view, wraps log in a new adapter and adds a margin decoration; each call
     * adds another decoration, so it runs once per successful load.
     */
    public final void setAdpter() {
        //初始化RecyclerView
        help_log = findViewById(R.id.help_list);

        //数据源
        AnnListAdapter adapter = new AnnListAdapter(this, log);
        help_log.setAdapter(adapter);
        help_log.addItemDecoration(new MarginItemDecoration(16, 0, 16, 10));
    }


    public final void loadAnnouncements() {
        AppClient.get(Api.AA, new AppClient.BackCallback() {
            @Override
            public void onSuccess(String result) {
                // 解析外层数据
                Gson gson = new Gson();
                // The response must be a JSON object whose "data" member is an array; any other
                // shape throws inside this callback.
                JsonObject rootObject = gson.fromJson(result, JsonObject.class);
                // 获取data字段
                JsonArray data = rootObject.get("data").getAsJsonArray();
                Log.i(TAG, "onSuccess: " + data);
                // 解析实际数据
                Type type = new TypeToken<List<AnnType>>() {}.getType();
                List<AnnType> announcements = gson.fromJson(data, type);
                log.addAll(announcements);

                // Creating the adapter touches views, so it is posted to the UI thread rather than
                // run in the network callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAdpter();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    // 处理返回按钮的逻辑
    @Override
    public void onBackPressed() {
        finish();
    }
}
