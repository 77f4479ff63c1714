/*
 * Paged list base: subclasses implement requestData using page, then report loadListSucceed or
 * loadListFailed, which publish a LoadFinishData through loadListData.
 */
package com.belrobex.renren.v2.base.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mireria.ln.kilat.pro.mo.base.BaseViewModel
import com.belrobex.renren.v2.base.model.BasePagesResp

abstract class BaseListViewModel<M>(app: Application) : BaseViewModel(app) {

    val loadListData = MutableLiveData<LoadFinishData<M>>()

    /**
     * 当前的页码
     */
    var page = 1

    open val pageSize = 10

    /**
     * 下拉刷新
     */
    open fun refreshData() {
        // Restart from page 1 before requesting.
        page = 1
        requestData()
    }

    /**
     * 加载更多数据
     */
    open fun loadMoreData() {
        // Page is not advanced here because it already points past the last successful page, so
        // after a failed load this retries the same page.
        requestData()
    }

    /**
     * 请求数据的入口
     */
    abstract fun requestData()

    fun loadListSucceed(resp: BasePagesResp<M>) {
        loadListData.value = LoadFinishData<M>().also {
            it.datas = resp.records
            // E.g. current 2 of 5 pages gives hasMore true and next page 3, while current 5 of 5
            // ends paging.
            it.hasMore = resp.current < resp.pages
            it.succeed = true
            it.currentPage = resp.current
        }
        page = resp.current + 1
    }
    fun loadListFailed() {
        loadListData.value = LoadFinishData<M>().also {
            it.succeed = false
        }
    }


    class LoadFinishData<M> {

        var hasMore = false

        var succeed = false

        var datas: List<*>? = null

        var currentPage = 0
    }
}
