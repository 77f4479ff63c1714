/*
 * Binds YqQdResponse items into yao_qing_content_item_view as three texts: the title followed by
 * mony and the App.getYn() suffix, the message, and awarmony with a "+" prefix and the same
 * suffix.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.YqQdResponse

class YqAdapter : BaseQuickAdapter<YqQdResponse, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: YqQdResponse?) {

        // Concatenation turns a null item or field into the text "null" instead of skipping the
        // row.
        holder.setText(
            R.id.tv1,
            item?.title + item?.mony + App.getYn()
        )
            .setText(
                R.id.tv2,
                item?.msg
            )
            .setText(
                R.id.tv3,
                "+" + item?.awarmony + App.getYn()
            )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.yao_qing_content_item_view,parent)
    }
}
