// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the widgets, drawn in code as
// plain placeholders (a coloured panel with the title and episode; no video). Detail is the drama
// player: it moves through episodes, keeps favourites and watch history, and asks the app's
// IDJXDramaUnlockListener to unlock episodes past the free ones. Draw is the drama feed. Not the
// real SDK.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.List;

abstract class DJXWidget implements IDJXWidget {
    /** Panel colours by drama id (id % 6), the colours of the catalog's cover placeholders. */
    private static final int[] PALETTE = {0xFF8E3B46, 0xFF2E5E8C, 0xFF3F7A4A, 0xFF6B4E9B, 0xFF9C5A1E, 0xFF37474F};
    private static final int LOCKED = 0xFF555555;
    private final Host host = new Host();

    DJXWidget() {
        host.widget = this;
    }

    abstract View createView(Context context);

    @Override
    public Fragment getFragment() {
        return host;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void destroy() {
        host.widget = null;
    }

    /** The widget's fragment. Rebuilt by the system without its widget, it shows nothing. */
    public static class Host extends Fragment {
        DJXWidget widget;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return widget == null ? new View(inflater.getContext()) : widget.createView(inflater.getContext());
        }
    }

    static TextView panel(Context c, String text, int color) {
        TextView t = new TextView(c);
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setTextSize(20);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(color);
        return t;
    }

    static int color(DJXDrama d) {
        return PALETTE[(int) (d.id % PALETTE.length)];
    }

    static int dp(Context c, int dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density);
    }

    static class Detail extends DJXWidget {
        private final DJXService service;
        private final DJXDramaDetailConfig config;
        private final long dramaId;
        /** Null for an id the catalog doesn't hold. */
        private final DJXDrama drama;
        private final Handler main = new Handler(Looper.getMainLooper());
        private TextView screen;
        private TextView favor;
        private boolean destroyed;

        Detail(DJXService service, DJXWidgetDramaDetailParams params) {
            this.service = service;
            this.config = params.detailConfig;
            this.dramaId = params.dramaId;
            this.drama = service.find(params.dramaId);
            if (drama != null) drama.index = Math.max(1, Math.min(params.index, drama.total));
        }

        @Override
        View createView(Context c) {
            LinearLayout root = new LinearLayout(c);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.BLACK);
            root.setPadding(0, dp(c, config.topOffset), 0, 0);
            screen = panel(c, "", LOCKED);
            root.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (drama != null) {
                if (!config.bottomInfoHidden) {
                    TextView info = new TextView(c);
                    info.setTextColor(Color.WHITE);
                    info.setPadding(dp(c, 12), dp(c, 8), dp(c, 12), dp(c, 8));
                    info.setText(drama.title + " · " + drama.type + " · 共" + drama.total + "集\n" + drama.desc);
                    root.addView(info);
                }
                LinearLayout bar = new LinearLayout(c);
                favor = panel(c, "", 0xFF795548);
                bar.addView(panel(c, "上一集", 0xFF424242), new LinearLayout.LayoutParams(0, dp(c, 48), 1f));
                bar.addView(favor, new LinearLayout.LayoutParams(0, dp(c, 48), 1f));
                bar.addView(panel(c, "下一集", 0xFF424242), new LinearLayout.LayoutParams(0, dp(c, 48), 1f));
                bar.getChildAt(0).setOnClickListener(v -> setCurrentDramaIndex(drama.index - 1));
                favor.setOnClickListener(v -> {
                    service.setFavor(drama.id, !service.isFavor(drama.id));
                    render();
                });
                bar.getChildAt(2).setOnClickListener(v -> setCurrentDramaIndex(drama.index + 1));
                root.addView(bar);
                main.post(() -> setCurrentDramaIndex(drama.index));
            }
            render();
            return root;
        }

        private boolean locked(int episode) {
            return episode > config.freeSet && episode > service.unlockedTo(drama.id);
        }

        private void render() {
            if (screen == null) return;
            if (drama == null) {
                screen.setText("短剧不存在: " + dramaId);
                return;
            }
            int openTo = Math.max(config.freeSet, service.unlockedTo(drama.id));
            drama.lockSet = Math.max(drama.total - openTo, 0);
            boolean locked = locked(drama.index);
            screen.setText(drama.title + "\n第" + drama.index + "集 / 共" + drama.total + "集" + (locked ? "\n未解锁" : ""));
            screen.setBackgroundColor(locked ? LOCKED : color(drama));
            favor.setText(service.isFavor(drama.id) ? "已收藏" : "收藏");
        }

        @Override
        public void setCurrentDramaIndex(int index) {
            if (drama == null || destroyed) return;
            drama.index = Math.max(1, Math.min(index, drama.total));
            render();
            if (!locked(drama.index)) {
                service.watched(drama.id, drama.index);
                return;
            }
            if (config.unlockListener == null) return;
            // The app gets the locked episode as it stands now, apart from the player's own drama,
            // which moves on with the player.
            final DJXDrama asked = service.find(drama.id);
            asked.index = drama.index;
            asked.lockSet = drama.lockSet;
            config.unlockListener.unlockFlowStart(asked, info -> main.post(() -> confirmed(asked, info)), null);
        }

        private void confirmed(DJXDrama asked, DJXDramaUnlockInfo info) {
            if (destroyed) return;
            IDJXDramaUnlockListener listener = config.unlockListener;
            if (info.cancel) {
                listener.unlockFlowEnd(asked, UnlockErrorStatus.ERROR_CANCEL, null);
            } else if (config.mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
                listener.showCustomAd(asked, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String extra) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        main.post(() -> rewarded(asked, info.lockSet, result.verify));
                    }
                });
            } else {
                // MODE_COMMON would play the SDK's own ad, which the stand-in doesn't have.
                rewarded(asked, info.lockSet, true);
            }
        }

        private void rewarded(DJXDrama asked, int count, boolean verified) {
            if (destroyed) return;
            if (verified) service.unlock(drama.id, asked.index + Math.max(count, 1) - 1);
            config.unlockListener.unlockFlowEnd(asked, verified ? null : UnlockErrorStatus.ERROR_NOT_REWARDED, null);
            if (verified) setCurrentDramaIndex(drama.index);
        }

        @Override
        public void refresh() {
            render();
        }

        @Override
        public void destroy() {
            destroyed = true;
            super.destroy();
        }
    }

    static class Draw extends DJXWidget {
        private final List<DJXDrama> feed;
        private final DJXWidgetDrawParams params;

        Draw(List<DJXDrama> feed, DJXWidgetDrawParams params) {
            this.feed = feed;
            this.params = params;
        }

        @Override
        View createView(Context c) {
            LinearLayout list = new LinearLayout(c);
            list.setOrientation(LinearLayout.VERTICAL);
            for (DJXDrama d : feed) {
                TextView item = panel(c, d.title + "\n共" + d.total + "集", color(d));
                item.setOnClickListener(v -> {
                    if (params.enterDelegate != null) params.enterDelegate.onEnter(v.getContext(), d, 0);
                });
                list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(c, 240)));
                View custom = params.listener == null ? null : params.listener.createCustomView(list, null);
                if (custom != null) list.addView(custom);
            }
            ScrollView scroll = new ScrollView(c);
            scroll.addView(list);
            return scroll;
        }
    }
}
