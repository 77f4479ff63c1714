/*
 * Shows the signed-in user's order list page from the server's h5 bundle inside an AgentWeb view,
 * with a back icon that finishes the host activity. The static start method opens it inside a
 * container activity. onCreate makes a single-thread executor, and onCreateView builds the page
 * URL from the current user and loads it. onDestroyView destroys the web view, shuts the executor
 * down and clears the processing flag.
 */
package com.eldalin.renren.main.fragment;

import android.content.Context;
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
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity;
import com.just.agentweb.AgentWeb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class YXWebAViewFragment extends Fragment implements JsInterfaceListener {

    public AgentWeb mAgentWeb;
    public View mYXH5Fragment;

    /**
     * Only ever reset here, in onDestroyView, so the next view starts with nothing marked in
     * progress.
     */
    public AtomicBoolean isProcessing = new AtomicBoolean(false);
    public ExecutorService payExecutor;

    public static void start(Context ctx) {
        BaseFmContainerActivity.Companion.startFragment(ctx, YXWebAViewFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mYXH5Fragment = inflater.inflate(R.layout.fragment_yx_wba_view, container, false);
        mYXH5Fragment.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });
        // The hash route sends the single-page app to its order list. The query carries
        // autologin=1 with the user's mobile and user_id, so getUser() must be non-null when the
        // view is built.
        String url = AppClient.getBaseUrl() + "h5/" + "index.html#/pages/order/list"+"?autologin=1&mobile="+ UserManager.getInstance().getUser().getMobile() + "&type=0&pwd=PASSWORD_PLACEHOLDER&user_id=" + UserManager.getInstance().getUser().getUser_id();

        // LayoutParams(-1, -1) is MATCH_PARENT both ways, so the web view fills ll_container;
        // closeIndicator drops the loading progress bar.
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
            // The WebView belongs to the view being torn down, so AgentWeb releases it here rather
            // than in onDestroy.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (payExecutor != null && !payExecutor.isShutdown()) {
            // shutdownNow interrupts a running task and drops queued ones.
            payExecutor.shutdownNow();
        }
        isProcessing.set(false);
        super.onDestroyView();
    }
}
