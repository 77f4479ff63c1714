// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): serves IDJXService from the
// catalog on the class path (stubs/resources/djx-catalog.json) and keeps this device's favourites,
// watch history and unlocked episodes in its own SharedPreferences. Not the real SDK. Answers come
// at once, on the calling thread.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class DJXService implements IDJXService {
    private static final Gson GSON = new Gson();
    private final List<DJXDrama> catalog;
    private final List<String> categories = new ArrayList<>();
    private final SharedPreferences prefs;

    DJXService(Context context) throws Exception {
        try (InputStream in = DJXService.class.getClassLoader().getResourceAsStream("djx-catalog.json")) {
            catalog = Arrays.asList(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), DJXDrama[].class));
        }
        for (DJXDrama d : catalog) {
            if (!categories.contains(d.type)) categories.add(d.type);
            d.typeId = categories.indexOf(d.type) + 1;
        }
        prefs = context.getSharedPreferences("djx_stand_in", Context.MODE_PRIVATE);
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        callback.onSuccess(new ArrayList<>(categories), null);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        callback.onSuccess(page(catalog, page, count), null);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<DJXDrama>> callback) {
        if (!categories.contains(category)) {
            callback.onError(new DJXError(1, "unknown category " + category));
            return;
        }
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : catalog) {
            if (d.type.equals(category)) found.add(d);
        }
        callback.onSuccess(page(found, page, count), null);
    }

    @Override
    public void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        if (query == null || query.trim().isEmpty()) {
            callback.onError(new DJXError(2, "empty search"));
            return;
        }
        String q = query.trim();
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : catalog) {
            if (fuzzy ? d.title.contains(q) : d.title.equals(q)) found.add(d);
        }
        callback.onSuccess(page(found, page, count), null);
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (String id : ids("favor")) {
            DJXDrama d = find(Long.parseLong(id));
            if (d != null) found.add(d);
        }
        callback.onSuccess(page(found, page, count), null);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (String entry : ids("history")) {
            String[] idAndEpisode = entry.split(":");
            DJXDrama d = find(Long.parseLong(idAndEpisode[0]));
            if (d == null) continue;
            d.index = Integer.parseInt(idAndEpisode[1]);
            found.add(d);
        }
        callback.onSuccess(page(found, page, count), null);
    }

    @Override
    public List<DJXDrama> requestSearch(String query, int page, long count) {
        Result r = new Result();
        searchDrama(query, true, page, (int) count, r);
        return r.get();
    }

    @Override
    public List<DJXDrama> requestFavorList(int page, long count) {
        Result r = new Result();
        getFavorList(page, (int) count, r);
        return r.get();
    }

    @Override
    public List<DJXDrama> requestHistoryList(int page, long count) {
        Result r = new Result();
        getDramaHistory(page, (int) count, r);
        return r.get();
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        return new DJXWidget.Detail(this, params);
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        List<DJXDrama> feed = new ArrayList<>();
        for (DJXDrama d : catalog) feed.add(copy(d));
        return new DJXWidget.Draw(feed, params);
    }

    /** A copy of the catalog's drama, so a caller's changes stay its own; null for an unknown id. */
    DJXDrama find(long id) {
        for (DJXDrama d : catalog) {
            if (d.id == id) return copy(d);
        }
        return null;
    }

    boolean isFavor(long id) {
        return ids("favor").contains(String.valueOf(id));
    }

    void setFavor(long id, boolean favor) {
        List<String> ids = ids("favor");
        ids.remove(String.valueOf(id));
        if (favor) ids.add(0, String.valueOf(id));
        prefs.edit().putString("favor", TextUtils.join(",", ids)).apply();
    }

    void watched(long id, int episode) {
        List<String> entries = ids("history");
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).startsWith(id + ":")) entries.remove(i);
        }
        entries.add(0, id + ":" + episode);
        prefs.edit().putString("history", TextUtils.join(",", entries)).apply();
    }

    /** The last episode unlocked for this drama beyond its free ones, 0 if none. */
    int unlockedTo(long id) {
        return prefs.getInt("unlocked_" + id, 0);
    }

    void unlock(long id, int toEpisode) {
        prefs.edit().putInt("unlocked_" + id, Math.max(toEpisode, unlockedTo(id))).apply();
    }

    private List<String> ids(String key) {
        String s = prefs.getString(key, "");
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }

    private static DJXDrama copy(DJXDrama d) {
        return GSON.fromJson(GSON.toJson(d), DJXDrama.class);
    }

    private static List<DJXDrama> page(List<DJXDrama> all, int page, int count) {
        int from = Math.max(page - 1, 0) * Math.max(count, 0);
        if (from >= all.size()) return Collections.emptyList();
        List<DJXDrama> out = new ArrayList<>();
        for (DJXDrama d : all.subList(from, Math.min(from + Math.max(count, 0), all.size()))) out.add(copy(d));
        return out;
    }

    /** Holds the answer of a request that reports at once. */
    private static class Result implements IDJXCallback<List<DJXDrama>> {
        private List<DJXDrama> data;
        private DJXError error;

        @Override
        public void onSuccess(List<DJXDrama> data, DJXOthers others) {
            this.data = data;
        }

        @Override
        public void onError(DJXError error) {
            this.error = error;
        }

        List<DJXDrama> get() {
            if (error != null) throw new IllegalStateException(error.msg);
            return data;
        }
    }
}
