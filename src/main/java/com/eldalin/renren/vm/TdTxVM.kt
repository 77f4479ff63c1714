/*
 * Loads one page of YeGlItem records through getNewTx, twenty at a time, and passes them to
 * loadListSucceed inside a TdGlResp. requestData forwards the type field, pageSize and the
 * inherited page to getList. A full page takes total from the reply and reports one page, and a
 * short page reports total 1 with pages equal to the requested page.
 */
package com.eldalin.renren.vm

import android.app.Application
import android.util.Log
import com.eldalin.renren.v2.ui.mine.api.YXMineNet
import com.eldalin.renren.vm.vo.TdGlResp
import com.eldalin.renren.vm.vo.YeGlItem
import com.belrobex.renren.v2.base.model.BasePagesResp
import com.belrobex.renren.v2.base.vm.BaseListViewModel

class TdTxVM(app: Application): BaseListViewModel<YeGlItem>(app) {
    private val repository = YXMineNet()
    var type = 1
    override var pageSize = 20
    fun getList(type:Int, limit :Int,page :Int) {
        launch {
            val data = repository.getNewTx(type,limit, page)
            data?.let {
                // With pageSize 20, a reply of 20 items takes this branch and 19 items or none
                // take the else branch.
                if(data.data.isNotEmpty() && it.data.size > 0 && it.data.size >= pageSize){
                    var massage: BasePagesResp<YeGlItem> = TdGlResp() as BasePagesResp<YeGlItem>
                    massage.size = it.data.size.toLong()
                    // Unlike the short-page branch, total is copied from the server reply here.
                    massage.total = it.total
                    massage.pages = 1
                    massage.current = page
                    // Null items are dropped, so records may be shorter than size.
                    it.data.filterNotNull().let {
                            records ->
                        massage.records = records
                    }
                    loadListSucceed(massage)
                    Log.d("getNewTx", "requestData= ${massage.current}")
                }else{
                    Log.d("getNewTx", "requestData1= $page")
                    var massage: BasePagesResp<YeGlItem> = TdGlResp() as BasePagesResp<YeGlItem>
                    massage.size = it.data.size.toLong()
                    massage.total = 1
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
    /**
     * type is read from the field at call time.
     */
    override fun requestData() {
        getList(type, pageSize,page)
        Log.d("DramaListVM", "requestData= $type")
    }
}
