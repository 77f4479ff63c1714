/*
 * Lists YeLog records in item_ye_gl rows: a water amount with a 桶 suffix, gold as a negative
 * value, createtime formatted by DateTimeUtils, and the status text.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.utils.DateTimeUtils
import com.eldalin.renren.vm.vo.YeLog

class StYeGlKtAdapter : BaseQuickAdapter<YeLog, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: YeLog?) {
        // The item is asserted non-null with !!, so a null entry throws. A record with water 2 and
        // gold 10 shows "2桶" and "-10".
        holder.setText(R.id.money_text, "${item!!.water}桶")
            .setText(R.id.jf_text, "-" + item.gold)
            .setText(R.id.time, DateTimeUtils.getTimeFormatter(item.createtime))
            .setText(
                R.id.status, item.status_text
            )
        // The status is coloured red whatever its value, and tv_right_name is hidden on every
        // bind.
        holder.getView<TextView>(R.id.status).setTextColor(context.getColor(R.color.red))
        holder.getView<TextView>(R.id.tv_right_name).visibility = View.GONE
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ye_gl, parent)
    }
}
