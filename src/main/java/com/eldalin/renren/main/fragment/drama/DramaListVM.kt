/*
 * Loads pages of dramas from the DJX SDK for a list screen, using either the recommended feed or
 * one category. requestData picks the path from type, and both paths hand work to a single-thread
 * executor held in the companion, which all instances share. Each path calls the SDK inside launch
 * and wraps each reply in a DramaListResp. That response carries paging fields the base list logic
 * reads, and it goes to loadListSucceed, while errors go to loadListFailed. type must be set
 * before requestData runs, and the page number comes from the base class.
 */
package com.eldalin.renren.main.fragment.drama

import android.app.Application
import android.util.Log

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.belrobex.renren.v2.base.vm.BaseListViewModel

import java.util.concurrent.Executors

class DramaListVM(app: Application) : BaseListViewModel<DJXDrama>(app) {

    private companion object {
        /**
         * Because the executor lives in the companion, requests from every DramaListVM are
         * submitted one at a time, in order, on one thread.
         */
        val requestExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * "0" selects requestAllDramaByRecommend, and any other value is passed as the category to
     * requestDramaByCategory.
     */
    var type = "0"
    /**
     * Each SDK call asks for 12 items, and a reply with fewer than 12 is built as the final page.
     */
    override val pageSize = 12

    override fun requestData() {
        if (type == "0") {
            requestAllDramaByRecommend()
        } else {
            requestTypeAllDramaByRecommend()
        }
        Log.d("DramaListVM", "requestData= $type")
    }

    fun requestAllDramaByRecommend() {

        requestExecutor.execute {
            // If the SDK has not started, nothing is launched and neither loadListSucceed nor
            // loadListFailed is called, so the list gets no result for this request.
            if (DJXSdk.isStartSuccess()) {
                // Both the second lambda and onError end in loadListFailed, so the list sees a
                // single failure path.
                launch(
                    {

                        Log.d("DramaListVM", "requestData: ")
                        DJXSdk.service()
                            .requestAllDramaByRecommend(
                                page,
                                pageSize,
                                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                                    override fun onSuccess(
                                        djxDramas: List<DJXDrama>,
                                        djxOthers: DJXOthers?
                                    ) {
                                        // A short page means there is nothing more to load
                                        if (djxDramas.isEmpty() || djxDramas.size <= 0 || djxDramas.size < pageSize) {
                                            Log.d("DramaListVM", "requestData1= $page")
                                            // pages and current are both set to page, which marks
                                            // this as the last page. For example, page 3 returning
                                            // 7 items gives pages 3, current 3, total 1.
                                            val resp =
                                                DramaListResp().apply {
                                                    // size counts the list before filterNotNull removes
                                                    // any null entries.
                                                    size = djxDramas.size.toLong()
                                                    total = 1
                                                    this.pages = page
                                                    current = page
                                                    records = djxDramas.filterNotNull()
                                                }

                                            // Handle the response
                                            loadListSucceed(resp) // Update UI with the data

                                        } else {
                                            // total 10000 and pages 500 are fixed values that keep
                                            // current below pages, so more pages can load. For
                                            // example, page 2 with 12 items becomes current 2 of
                                            // 500.
                                            val resp =
                                                DramaListResp().apply {
                                                    size = djxDramas.size.toLong()
                                                    total = 10000
                                                    pages = 500
                                                    current = page
                                                    records = djxDramas.filterNotNull()
                                                }
                                            // Handle the response
                                            loadListSucceed(resp) // Update UI with the data
                                            Log.d("DramaListVM", "requestData= ${resp.current}")
                                        }
                                    }

                                    // The details in djxError are dropped, and only the failure
                                    // itself is passed on.
                                    override fun onError(djxError: DJXError) {
                                        loadListFailed()
                                    } // Handle the error
                                })
                    }, { // 请求失败/服务器接口有误
                        loadListFailed()
                    }
                )
            }
        }
    }

    fun requestTypeAllDramaByRecommend() {
        requestExecutor.execute {
            // As with the recommended feed, no request is made until the SDK has started.
            if (DJXSdk.isStartSuccess()) {
                launch(
                    {

                        Log.d("DramaListVM", "requestData: ")
                        DJXSdk.service()
                            .requestDramaByCategory(
                                type,
                                page,
                                pageSize,
                                1,
                                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                                    override fun onSuccess(
                                        djxDramas: List<DJXDrama>,
                                        djxOthers: DJXOthers?
                                    ) {
                                        // A short page means there is nothing more to load
                                        if (djxDramas.isEmpty() || djxDramas.size <= 0 || djxDramas.size < pageSize) {
                                            Log.d("DramaListVM", "requestData1= $page")
                                            // The category path builds its responses with the same
                                            // last-page and more-pages rules as the recommended
                                            // feed, so the paging behaves the same for both.
                                            val resp =
                                                DramaListResp().apply {
                                                    this.size = djxDramas.size.toLong()
                                                    this.total = 1
                                                    this.pages = page
                                                    this.current = page
                                                    this.records = djxDramas.filterNotNull()
                                                }

                                            // Handle the response
                                            loadListSucceed(resp) // Update UI with the data

                                        } else {
                                            val resp =
                                                DramaListResp().apply {
                                                    this.size = djxDramas.size.toLong()
                                                    this.total = 10000
                                                    this.pages = 500
                                                    this.current = page
                                                    this.records = djxDramas.filterNotNull()
                                                }
                                            // Handle the response
                                            loadListSucceed(resp) // Update UI with the data
                                            Log.d("DramaListVM", "requestData= ${resp.current}")
                                        }
                                    }

                                    // The category path treats a category error the same way as
                                    // the recommended path does, ignoring the error details.
                                    override fun onError(djxError: DJXError) {
                                        loadListFailed()
                                    } // Handle the error
                                })
                    }, {
                        loadListFailed()
                    }
                )
            }
        }
    }


}
