/*
 * Lists help questions in help_item rows, each with a 1-based number, the question text and a red
 * dot shown only when the status is the string "1".
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.HelpList

class HelpKtAdapter : BaseQuickAdapter<HelpList, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HelpList?) {
        holder
            .setText(R.id.id_num, "${position + 1}.")
            .setText(R.id.userquestion, item!!.userquestion)
        // Putting the literal first means a null status simply compares false and hides the dot.
        holder.getView<View>(R.id.red_dot).visibility =
            if ("1" == item.status) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.help_item, parent)
    }
}
