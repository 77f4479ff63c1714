/*
 * Shows selectable option buttons built from TxBtnVo. Each button shows its text, plus a "-gold"
 * cost label when gold is non-empty and not "0.0". A tap first reports the item to the listener
 * registered through setListener, then moves currentIndex to that position. That triggers a full
 * redraw: the chosen button gets rounded_button_background_a with white text, and all others get
 * rounded_button_background_b with dj_tc text.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.main.mine.StTxKtFragment
import com.eldalin.renren.vm.vo.TxBtnVo

class StTxBtnKtAdapter : BaseQuickAdapter<TxBtnVo, QuickViewHolder>() {
    /**
     * While this is null, taps still move the selection but notify no one.
     */
    private var mListener: StTxKtFragment.OnDataChangedListener? = null

    /**
     * -1 matches no position, so no button is highlighted until the first tap or an explicit
     * assignment.
     */
    var currentIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setListener(listener: StTxKtFragment.OnDataChangedListener?) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TxBtnVo?) {
        holder.setText(R.id.change_click, item!!.text)
        // Only an empty value or the exact string "0.0" hides the cost. A gold of "5" shows "-5",
        // and "0" would still show "-0".
        if (!TextUtils.isEmpty(item.gold) && "0.0" != item.gold) {
            holder.setText(R.id.tv_jf, "-" + item.gold)
            holder.getView<TextView>(R.id.tv_jf).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_jf).visibility = View.GONE
        }
        // The listener runs before currentIndex changes, so it receives the tapped item while the
        // previous highlight is still drawn.
        holder.getView<LinearLayout>(R.id.cl_content).setOnClickListener {
            mListener?.onDataChanged(item)
            currentIndex = position
        }
        if (position == currentIndex) {
            holder.getView<LinearLayout>(R.id.cl_content).background =
                context.resources.getDrawable(R.drawable.rounded_button_background_a)
            holder.getView<TextView>(R.id.change_click).setTextColor(context.getColor(R.color.white))
            holder.getView<TextView>(R.id.tv_jf).setTextColor(context.getColor(R.color.white))
        } else {
            holder.getView<LinearLayout>(R.id.cl_content)
                .setBackground(context.resources.getDrawable(R.drawable.rounded_button_background_b))
            holder.getView<TextView>(R.id.change_click).setTextColor(context.getColor(R.color.dj_tc))
            holder.getView<TextView>(R.id.tv_jf).setTextColor(context.getColor(R.color.dj_tc))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tx_btn, parent)

    }
}
