/*
 * Shows a strip of plain string titles in which the row at currentIndex is highlighted. Selection
 * is tracked by adapter position, not stored in the items, so setting currentIndex is how callers
 * move the highlight.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R

class MbTitleAdapter : BaseQuickAdapter<String, QuickViewHolder>() {


    /**
     * The setter redraws every row, so both the old and the new selected rows restyle. The default
     * of 0 selects the first title, and a value outside the list highlights none.
     */
    var currentIndex: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(R.id.type_text, item!!)
        // isSelected is set first and then read back to choose the style. Each branch resets both
        // the background and the text colour, and setBackgroundColor(0) makes the container
        // transparent.
        holder.getView<TextView>(R.id.type_text).isSelected = position == currentIndex
        if (holder.getView<TextView>(R.id.type_text).isSelected) {
            holder.getView<LinearLayout>(R.id.type_id)
                .setBackground(holder.getView<TextView>(R.id.type_text).context.resources.getDrawable(R.drawable.card_background_a))
            holder.getView<TextView>(R.id.type_text)
                .setTextColor(holder.getView<TextView>(R.id.type_text).context.getColor(R.color.white))
        } else {
            holder.getView<LinearLayout>(R.id.type_id).setBackgroundColor(0)
            holder.getView<TextView>(R.id.type_text)
                .setTextColor(holder.getView<TextView>(R.id.type_text).context.getColor(R.color.black))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mb_title, parent)
    }
}
