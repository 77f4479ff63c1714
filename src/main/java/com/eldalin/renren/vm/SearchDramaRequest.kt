/*
 * Given the drama SDK service, searches dramas by videoName for the stored page, passing a
 * constant true as the second argument, and routes the results to a SearchDramaCallback.
 */
package com.eldalin.renren.vm

import com.bytedance.sdk.djx.IDJXService

internal class SearchDramaRequest(
    private val videoName: String,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val mineVM: MineVM
) : (IDJXService) -> Unit {
    override fun invoke(service: IDJXService) {
        service.searchDrama(
            videoName,
            true,
            pageIndex,
            pageSize,
            SearchDramaCallback(mineVM)
        )
    }
}
