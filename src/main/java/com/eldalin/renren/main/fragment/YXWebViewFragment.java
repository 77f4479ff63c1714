/*
 * Loads the home route of the server's h5 bundle in an AgentWeb view, with an auto-login query
 * built from the current user. onCreate makes a single-thread executor, and onCreateView assembles
 * the URL and starts the page. onDestroyView destroys the web view, shuts the executor down and
 * clears the processing flag.
 */
package com.eldalin.renren.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.eldalin.renren.R;
import com.eldalin.renren.net.curl.AppClient;
import com.eldalin.renren.utils.JsInterfaceListener;
import com.eldalin.renren.vm.vo.UserManager;
import com.just.agentweb.AgentWeb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class YXWebViewFragment extends Fragment implements JsInterfaceListener {

    public AgentWeb mAgentWeb;
    public View mYXH5Fragment;

    public AtomicBoolean isProcessing = new AtomicBoolean(false);
    public ExecutorService payExecutor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mYXH5Fragment = inflater.inflate(R.layout.fragment_yx_wb_view, container, false);
        // The URL is built in three steps: base plus h5/index.html#/, then the login query ending
        // in user_id=, then the id itself. For user_id 42, the URL ends in &user_id=42.
        String url = AppClient.getBaseUrl() + "h5/index.html#/";
        url = url +"?autologin=1&mobile="+ UserManager.getInstance().getUser().getMobile() + "&type=0&pwd=PASSWORD_PLACEHOLDER&user_id=";
        url = url + UserManager.getInstance().getUser().getUser_id();
        // -1 is MATCH_PARENT, so the page fills ll_container; no progress indicator is shown.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) mYXH5Fragment.findViewById(R.id.ll_container), new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        return mYXH5Fragment;
    }



    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // Released in onDestroyView because the WebView lives in the view hierarchy that is
            // going away.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (payExecutor != null && !payExecutor.isShutdown()) {
            // Interrupts any running task and discards queued ones.
            payExecutor.shutdownNow();
        }
        isProcessing.set(false);
        super.onDestroyView();
    }
}
