/*
 * Binds UseGolBean rows into item_wd_sy. Per-row values come from the item, and the three captions
 * h6_1 to h6_3 come from adapter fields shared by every row.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.UseGolBean

class TdSyAdapter : BaseQuickAdapter<UseGolBean, QuickViewHolder>() {
    var text2 = ""
    var text3 = ""
    var text4 = ""

    /**
     * Only stores the captions, so rows already on screen keep the old text until they are bound
     * again. Call this before the list is set, or notify a change after calling it.
     */
    fun setTextString(text2:String,text3:String,text4:String){
        this.text2 = text2
        this.text3 = text3
        this.text4 = text4
    }


    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UseGolBean?) {

        holder.setText(R.id.tv1,item?.daytime)
            .setText(R.id.tv2,item?.total_gold)
            .setText(R.id.h6_1,text2).setText(R.id.h6_2,text3)
            .setText(R.id.h6_3,text4)
            .setText(R.id.h5_1,item?.own_gold)
            .setText(R.id.h5_2,item?.puid_gold)
            .setText(R.id.h5_3,item?.team_gold)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_wd_sy, parent)
    }
}
