// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): the drama catalog, search,
// favourites, watch history and the widgets, served by DJXService from the stand-in's catalog.
// Not the real SDK. Pages count from 1.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.List;

public interface IDJXService {

    /** The catalog's category names, in catalog order. */
    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** An unknown category is an error. The catalog has one order, so order changes nothing. */
    void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<DJXDrama>> callback);

    /** Titles containing query (fuzzy) or equal to it; an empty query is an error. */
    void searchDrama(String query, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Favourites of this device, the latest first. */
    void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    /** Dramas watched on this device, the latest first, each at the episode last watched. */
    void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback);

    // The same three, answered at once; an error is thrown as IllegalStateException.

    List<DJXDrama> requestSearch(String query, int page, long count);

    List<DJXDrama> requestFavorList(int page, long count);

    List<DJXDrama> requestHistoryList(int page, long count);

    /** The player for one drama; an unknown id shows the error in place of the episode. */
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);

    /** A feed of the recommended dramas. */
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }
}
