/*
 * Receives one page of drama search results from the SDK and publishes it on
 * MineVM.homeDjLSListData. An empty result, an exception or an SDK error each publish null, so
 * observers see no difference between "no matches" and a failure.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

class SearchDramaCallback(private val mineVM: MineVM) :
    IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onSuccess(djxDramas: List<DJXDrama>, djxOthers: DJXOthers?) {
        try {
            if (djxDramas.isEmpty()) {
                mineVM.homeDjLSListData.postValue(null)
            } else {
                mineVM.homeDjLSListData.postValue(djxDramas)
            }
        } catch (e: Exception) {
            mineVM.homeDjLSListData.postValue(null)
        }
    }

    override fun onError(djxError: DJXError) {
        mineVM.homeDjLSListData.postValue(null)
    }
}
