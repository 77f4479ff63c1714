/*
 * Given the drama SDK service, requests the stored page of favorites and routes the result to a
 * FavorListCallback.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService

internal class FavorListRequest(
    private val pageIndex: Int,
    private val pageSize: Int,
    private val mineVM: MineVM
) : (IDJXService) -> Unit {
    override fun invoke(service: IDJXService) {
        service.getFavorList(pageIndex, pageSize, FavorListCallback(mineVM))
    }
}
