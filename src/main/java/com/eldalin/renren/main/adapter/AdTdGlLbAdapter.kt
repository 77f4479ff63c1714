/*
 * Binds each TdLbAdBean into a team_content_item_view row, filling five text slots in order from
 * the bean's id, nickname, adnum, status and fafang.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.TdLbAdBean

class AdTdGlLbAdapter : BaseQuickAdapter<TdLbAdBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TdLbAdBean?) {
        // The item is not checked for null. If item is null, or its id or adnum is null, toString
        // turns that value into the text "null", while nickname, status and fafang are passed
        // straight to setText.
        holder
            .setText(R.id.tv1, item?.id.toString())
            .setText(R.id.tv2, item?.nickname)
            .setText(R.id.tv3, item?.adnum.toString())
            .setText(R.id.tv4, item?.status)
            .setText(R.id.tv5, item?.fafang)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.team_content_item_view, parent)
    }
}
