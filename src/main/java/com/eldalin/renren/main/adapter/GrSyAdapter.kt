/*
 * Lists income records (UseGolBean) in item_gr_sy rows. The shared index mode, not the item,
 * decides which text each row shows. Mode 10 shows app name, time and gold and hides tv_d. Modes
 * 11 and 12 build labelled strings from App helpers and string resources and put teauserid into
 * tv_d. Mode 1 shows the plain fields plus text in tv_d.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.UseGolBean
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils

class GrSyAdapter : BaseQuickAdapter<UseGolBean, QuickViewHolder>() {


    /**
     * This display mode is shared by every row. Its setter calls notifyDataSetChanged, so
     * switching mode re-binds the whole list at once. The default of 10 starts the list in the
     * three-column layout.
     */
    var index: Int = 10
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UseGolBean?) {
        // A null item returns before anything is written, so that row keeps whatever its recycled
        // holder last showed.
        item ?: return
        // tv_d is visible for every mode except 10, including modes that the when below does not
        // handle.
        holder.getView<View>(R.id.tv_d).visibility = if (index != 10) View.VISIBLE else View.GONE
        var name: String = ""
        var time: String = ""
        var price: String = ""
        var de: String = ""
        // An index other than 10, 11, 12 or 1 leaves all four strings empty. Such a row shows the
        // app name through the fallback below, blank time and price, and an empty but visible
        // tv_d.
        when (index) {
            10 -> {
                name = item.appname ?: context.resources.getString(R.string.app_name)
                time = item.createtime ?: ""
                price = item.ggold ?: ""
            }

            11 -> {
                // Each label is built from fixed characters, App.getXn/getLi/getE and the
                // fh_di/fh_hi strings, and a null field becomes an empty string after the colon.
                // Modes 11 and 12 produce identical text.
                name = "提" + App.getXn() + "时间：" + (item.createtime ?: "")
                time = "奖" + App.getLi() + "描述：" + (item.msg ?: "")
                price = "奖" + App.getLi() + "金" + App.getE() + "：" + (item.ggold ?: "")
                de =
                    "徒" + context.resources.getString(R.string.fh_di) + context.resources.getString(R.string.fh_hi) + "员ID：" + (item.teauserid
                        ?: "")
            }

            12 -> {
                name = "提" + App.getXn() + "时间：" + (item.createtime ?: "")
                time = "奖" + App.getLi() + "描述：" + (item.msg ?: "")
                price = "奖" + App.getLi() + "金" + App.getE() + "：" + (item.ggold ?: "")
                de =
                    "徒" + context.resources.getString(R.string.fh_di) + context.resources.getString(R.string.fh_hi) + "员ID：" + (item.teauserid
                        ?: "")
            }

            1 -> {
                name = item.appname ?: context.resources.getString(R.string.app_name)
                time = item.createtime ?: ""
                price = item.ggold ?: ""
                de = item.text ?: ""
            }
        }
        // Mode 11 and 12 names always start with "提", so this fallback only fires for an empty
        // appname in modes 10 and 1, or for an unhandled mode.
        if (TextUtils.isEmpty(name)) name = context.resources.getString(R.string.app_name)
        XLogUtils.d("个人收益：==》$name")
        holder.setText(R.id.tv_a, name).setText(R.id.tv_b, time).setText(R.id.tv_c, price)
        // tv_d is only written outside mode 10, because in mode 10 it was hidden above.
        if (index != 10) {
            holder.setText(R.id.tv_d, de)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_gr_sy, parent)
    }
}
