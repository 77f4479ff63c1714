/*
 * Given the drama SDK service, requests the stored page of watch history and routes the result to
 * a DramaHistoryCallback.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService

internal class DramaHistoryRequest(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val mineVM: MineVM
) : (IDJXService) -> Unit {
    override fun invoke(service: IDJXService) {
        service.getDramaHistory(pageIndex, pageSize, DramaHistoryCallback(mineVM))
    }
}
