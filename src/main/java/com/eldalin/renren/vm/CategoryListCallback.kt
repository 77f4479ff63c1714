/*
 * Turns the category names returned by the drama SDK into the title list that MineVM publishes on
 * homeDjTitleListData. The list is rebuilt inside MineVM's shared tListVo, so each success
 * replaces its earlier contents, and an error publishes null.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.eldalin.renren.vm.vo.TitleListVo

class CategoryListCallback(private val mineVM: MineVM) : IDJXService.IDJXCallback<List<String?>> {
    override fun onSuccess(strings: List<String?>, djxOthers: DJXOthers?) {
        try {
            mineVM.tListVo.clear()
            // Fixed leading entry with id 0 and third argument 1, while every SDK entry gets 0.
            mineVM.tListVo.add(TitleListVo(0, "全部", 1))
            for (i in strings.indices) {
                val string  = strings[i]
                if(string != null){
                    // Ids keep the position in the SDK list plus one, so skipped nulls leave gaps:
                    // ["A", null, "B"] gives ids 0, 1 and 3.
                    mineVM.tListVo.add(TitleListVo(i + 1, string, 0))
                }
            }
            // Observers receive the tListVo instance itself.
            mineVM.homeDjTitleListData.postValue(mineVM.tListVo)
        }  catch (e: Exception) {
            mineVM.homeDjTitleListData.postValue(null)
        }
    }

    override fun onError(djxError: DJXError) {
        mineVM.homeDjTitleListData.postValue(null)
    }
}
