/*
 * Receives one page of favorites from the drama SDK and publishes it on MineVM.homeDjLSListData,
 * the field that the history and search callbacks also fill, so the most recent post decides what
 * observers see. An empty page or an error publishes null.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

class FavorListCallback(private val mineVM: MineVM) :
    IDJXService.IDJXCallback<List<DJXDrama>> {
    override fun onSuccess(djxDramas: List<DJXDrama>, djxOthers: DJXOthers?) {
        try {
            if (djxDramas.isEmpty()) {
                mineVM.homeDjLSListData.postValue(null)
                return
            }
            mineVM.homeDjLSListData.postValue(djxDramas)
        } catch (e: Exception) {
            mineVM.homeDjLSListData.postValue(null)
        }
    }

    override fun onError(djxError: DJXError) {
        mineVM.homeDjLSListData.postValue(null)
    }
}
