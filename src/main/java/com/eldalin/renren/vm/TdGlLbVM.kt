/*
 * Loads one page of TdGlLbBean records through getTeamTxList and hands it to the base list view
 * model as a page response. requestData passes the type field, pageSize and the inherited page to
 * getList, which runs the request in launch, wraps the reply in a TdGlLbResp and calls
 * loadListSucceed. The paging fields are set here, not read from the reply: a full page reports
 * total 1000 and 500 pages, and a short page sets pages to the current page.
 */
package com.eldalin.renren.vm

import android.app.Application
import android.util.Log
import com.eldalin.renren.v2.ui.mine.api.YXMineNet
import com.eldalin.renren.vm.vo.TdGlLbBean
import com.eldalin.renren.vm.vo.TdGlLbResp
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.base.vm.BaseListViewModel

class TdGlLbVM(app: Application): BaseListViewModel<TdGlLbBean>(app) {
    private val repository = YXMineNet()
    var type = 1
    override var pageSize = 12
    fun getList(type:Int, limit :Int,page :Int) {
        launch {
            val data = repository.getTeamTxList(type,limit, page)
            // A null reply skips the whole block, so loadListSucceed is not called for that
            // request.
            data?.let {


                // The test uses the pageSize field, not the limit argument: with pageSize 12, a
                // reply of 12 items takes this branch, while 7 items or an empty list fall to the
                // else branch.
                if(data.data.isNotEmpty() && it.data.size > 0 && it.data.size >= pageSize){
                    var massage: BasePagesResp<TdGlLbBean> = TdGlLbResp() as BasePagesResp<TdGlLbBean>
                    massage.size = it.data.size.toLong()
                    massage.total = 1000
                    massage.pages = 500
                    massage.current = page
                    // filterNotNull drops null entries after size was set, so records can hold
                    // fewer items than size reports.
                    it.data.filterNotNull().let {
                            records ->
                        massage.records = records
                    }
                    loadListSucceed(massage)
                    Log.d("DramaListVM", "requestData= ${massage.current}")
                }else{
                    Log.d("DramaListVM", "requestData1= $page")
                    var massage: BasePagesResp<TdGlLbBean> = TdGlLbResp() as BasePagesResp<TdGlLbBean>
                    massage.size = it.data.size.toLong()
                    massage.total = 1
                    // For example, page 3 with 5 items gives total 1, pages 3 and current 3.
                    massage.pages = page
                    massage.current = page
                    it.data.filterNotNull().let {
                            records ->
                        massage.records = records
                    }
                    loadListSucceed(massage)
                }
            }
        }
    }
    override fun requestData() {
        getList(type, pageSize,page)
        Log.d("DramaListVM", "requestData= $type")
    }
}
