/*
 * Renders a row of category titles from TitleListVo items, where getCheck() equal to 1 marks the
 * highlighted entry. A highlighted title gets dj_tc colour, 16sp bold text and the
 * rounded_button_background_b background. Every other title gets dj_tc_a colour, 14sp normal text
 * and shape_hint_bg. The adapter keeps no selection state of its own, so callers change the items'
 * check values and then refresh the list.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.TitleListVo

class DJTitleAdapter: BaseQuickAdapter<TitleListVo, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TitleListVo?) {
        holder.setText(R.id.type_item, item!!.getName())
        // Both branches set colour, size, typeface and background together. Holders are recycled,
        // so leaving out any property here would let a row keep the look of the item it showed
        // before.
        if (item.getCheck() == 1) {
            holder.getView<TextView>(R.id.type_item).setTextColor(context.resources.getColor(R.color.dj_tc))
            holder.getView<TextView>(R.id.type_item).setTextSize(16f)
            holder.getView<TextView>(R.id.type_item).setTypeface(null, Typeface.BOLD)
            holder.getView<LinearLayout>(R.id.type_parent)
                .setBackgroundResource(R.drawable.rounded_button_background_b)
        } else {
            holder.getView<TextView>(R.id.type_item).setTextColor(context.resources.getColor(R.color.dj_tc_a))
            holder.getView<TextView>(R.id.type_item).setTextSize(14f)
            holder.getView<TextView>(R.id.type_item).setTypeface(null, Typeface.NORMAL)
            holder.getView<LinearLayout>(R.id.type_parent).setBackgroundResource(R.drawable.shape_hint_bg)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_type_view,parent)
    }
}
