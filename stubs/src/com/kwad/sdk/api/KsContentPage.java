// Stand-in for com.kwad.sdk.api.KsContentPage of the Kuaishou content (short-video) SDK, which can't
// be had here: its fragment shows a plain list of video placeholders, one screen each, and tells the
// page listeners as each one loads; a scene without a position id fails to load.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int position);

        void onLoadFinish(KsContentPage page, int position);

        void onLoadError(KsContentPage page, String msg);
    }

    private static final int VIDEOS = 100;

    private final KsScene scene;
    private final List<OnPageLoadListener> listeners = new ArrayList<>();

    KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        listeners.add(listener);
    }

    public Fragment getFragment() {
        VideoListFragment fragment = new VideoListFragment();
        fragment.page = this;
        return fragment;
    }

    /** Tells the listeners on the main thread, after the current layout pass. */
    private interface Call {
        void on(OnPageLoadListener listener);
    }

    private void tell(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnPageLoadListener l : new ArrayList<>(listeners)) call.on(l);
        });
    }

    public static class VideoListFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            if (page == null) {
                return list;
            }
            if (page.scene == null || page.scene.posId <= 0) {
                page.tell(l -> l.onLoadError(page, "scene has no position id"));
                return list;
            }
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            new PagerSnapHelper().attachToRecyclerView(list);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView video = new TextView(parent.getContext());
                    video.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                    video.setGravity(Gravity.CENTER);
                    video.setTextColor(Color.WHITE);
                    video.setTextSize(24);
                    return new RecyclerView.ViewHolder(video) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    TextView video = (TextView) holder.itemView;
                    video.setText("Video " + (position + 1));
                    video.setBackgroundColor(position % 2 == 0 ? 0xFF263238 : 0xFF4E342E);
                    page.tell(l -> l.onLoadStart(page, position));
                    page.tell(l -> l.onLoadFinish(page, position));
                }

                @Override
                public int getItemCount() {
                    return VIDEOS;
                }
            });
            return list;
        }
    }
}
