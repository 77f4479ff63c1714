/*
 * Handles confirm on the ad reward popup: once adNuma reaches max_ad_num it only shows a toast;
 * otherwise it sets Api.dividends to "4" and posts via AdOrderManager, which is skipped if vb or
 * jfHintB is null.
 */
package com.eldalin.renren.main.fragment

import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrderManager

/**
 * 广告奖励确认监听器
 *
 * @param owner 碎片实例
 */
class AdRewardConfirmListener(private val owner: LtGroupKtFragmentA) : PopUtils.ActionListener {
    override fun onConfirm() {
        if (owner.adNuma >= owner.max_ad_num) {
            Func.showCustomToast(owner.activity, "已达上限")
            return
        }
        Api.dividends = "4"
        owner.vb?.jfHintB?.let { AdOrderManager.postAY(owner.activity, "all", it) }
    }
}
