/*
 * Renders selectable buttons from TxBtnVo items and tracks a single selection in currentIndex,
 * where -1 means no selection. Tapping a row first reports its item to the TxKtFragment listener
 * and then selects that position. Selecting calls notifyDataSetChanged, which redraws every row,
 * so the old and new selected rows swap backgrounds and text colours.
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
import com.eldalin.renren.main.mine.TxKtFragment
import com.eldalin.renren.vm.vo.TxBtnVo

class TxBtnKtAdapter : BaseQuickAdapter<TxBtnVo, QuickViewHolder>() {

    @JvmField
    var mListener: TxKtFragment.OnDataChangedListener? = null

    @JvmField
    var currentIndex:Int = -1

    /**
     * Rebinds the whole list instead of only the old and new positions; an index no row has simply
     * leaves every row unhighlighted.
     */
    fun setCurrentIndex(index: Int){

        this.currentIndex = index

        notifyDataSetChanged()

    }

    fun setListener(listener: TxKtFragment.OnDataChangedListener?) {
        mListener = listener
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TxBtnVo?) {

        holder.setText(R.id.change_click, item!!.text)

        // Example: gold "5" shows "+5", while gold that is null, empty or exactly "0.0" hides
        // tv_jf; a value like "0" still shows "+0".
        if (!TextUtils.isEmpty(item.gold) &&  !"0.0".equals(item.gold) ){
            holder.setText(R.id.tv_jf,"+"+item.gold)
            holder.getView<TextView>(R.id.tv_jf).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.tv_jf).visibility = View.GONE
        }

        // The listener runs before the selection changes, so during the callback currentIndex
        // still holds the previous selection.
        holder.getView<LinearLayout>(R.id.cl_content).setOnClickListener {
            if (mListener != null) {
                mListener!!.onDataChanged(item)
            }
            setCurrentIndex(position)
        }

        // Both branches set the background and both text colours, since a recycled row would
        // otherwise keep the highlighted style.
        if (position == currentIndex){
            holder.getView<LinearLayout>(R.id.cl_content).background =
                context.resources.getDrawable(R.drawable.rounded_button_background_a)
            holder.getView<TextView>(R.id.change_click).setTextColor(context.getColor(R.color.white))
            holder.getView<TextView>(R.id.tv_jf).setTextColor(context.getColor(R.color.white))
        }else{
            holder.getView<LinearLayout>(R.id.cl_content).background =
                context.resources.getDrawable(R.drawable.rounded_button_background_b)
            holder.getView<TextView>(R.id.change_click).setTextColor(context.getColor(R.color.dj_tc))
            holder.getView<TextView>(R.id.tv_jf).setTextColor(context.getColor(R.color.dj_tc))
        }


    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_tx_btn, parent)
    }
}
