/*
 * Lists YeLog records in item_ye_gl with amount, points, time and status. Records of type 1 whose
 * wechat_status is 2 also get a tv_right_name button. Tapping it uses the WeChat Open SDK to ask
 * the WeChat app to open its merchant transfer confirmation page, built from the configured app id
 * and mch id and the record's package_info. When the request is handed off, the record id is
 * stored in the static WXEntryActivity.orderId and the button is hidden.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.YeLog
import com.eldalin.renren.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URLEncoder

class YeGlKtAdapter : BaseQuickAdapter<YeLog, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: YeLog?) {

        // item is asserted non-null, so a null item throws here instead of being skipped.
        holder.setText(R.id.money_text, item!!.money + App.getYn())
            .setText(R.id.jf_text, item.gold + "积分")
            .setText(R.id.time, item.time)
            .setText(R.id.status, item.status_text)

        holder.getView<TextView>(R.id.status).setTextColor(context.getColor(R.color.red))
        // Hidden on each bind so a recycled row does not keep the button from an earlier record;
        // only the branch below shows it again.
        holder.getView<TextView>(R.id.tv_right_name).visibility = View.GONE

        if (item.type == 1){
            if (item.wechat_status == 2) {
                holder.getView<TextView>(R.id.tv_right_name).visibility = View.VISIBLE

                holder.getView<TextView>(R.id.tv_right_name).setOnClickListener {

                    try {

                        // 1.拉起微信收款确认页面
                        // 创建微信 API 对象
                        val api = WXAPIFactory.createWXAPI(
                            context,
                            ConfigManager.getInstance().getConfig().getWechat_appid(),
                            false
                        )
                        // 构建 WXOpenBusinessView.Req 对象
                        val req = WXOpenBusinessView.Req()
                        req.businessType = "requestMerchantTransfer"
                        // 对 query 参数进行 URL 编码
                        val encodedMchId = URLEncoder.encode(
                            ConfigManager.getInstance().getConfig().getMch_id(),
                            "UTF-8"
                        )
                        val encodedPackageInfo =
                            URLEncoder.encode(item.package_info, "UTF-8")
                        // The query is joined by hand as key=value pairs, so mchId and package are
                        // URL-encoded with UTF-8 first, while the app id is inserted as it stands.
                        req.query =
                            "mchId=" + encodedMchId + "&appId=" + ConfigManager.getInstance().getConfig()
                                .getWechat_appid() + "&package=" + encodedPackageInfo
                        // A true result means only that the request was handed to WeChat, not that
                        // the transfer was confirmed. On false nothing changes and the button
                        // stays for another tap.
                        if (api.sendReq(req)) {

                            WXEntryActivity.orderId = item.id
                            Log.e("微信提取","提取ID"+ WXEntryActivity.orderId)
                            holder.getView<TextView>(R.id.tv_right_name).visibility = View.GONE
                        }


                    } catch (e: Exception) {
                        // Any exception while building or sending the request is only printed; the
                        // row and orderId are left unchanged.
                        e.printStackTrace()
                    }


                }

            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ye_gl, parent)
    }
}
