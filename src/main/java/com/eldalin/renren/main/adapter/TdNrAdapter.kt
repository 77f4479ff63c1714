/*
 * Binds MyTdEntity records into item_td_nr with name, time, ID and a picture loaded straight
 * through Glide. It has no null-item guard, so string templates turn a null item or field into the
 * text "null". It also toggles an all-gold line, and it shows or hides a three-value block by a
 * global config switch read on each bind.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.MyTdEntity

class TdNrAdapter : BaseQuickAdapter<MyTdEntity, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MyTdEntity?) {

        holder
            .setText(R.id.team_name, "昵称：${item?.name}")
            .setText(R.id.team_time, item?.time)
            .setText(R.id.team_user_id, "ID：${item?.id}")

        Glide.with(context)
            .load(item?.imgPath)
            .into(holder.getView<ImageView>(R.id.team_img))
        // all_jf is hidden when all_gold is null or empty and shown with that value otherwise;
        // both branches set visibility because the view is recycled.
        if (TextUtils.isEmpty(item?.all_gold)) {
            holder.getView<TextView>(R.id.all_jf).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.all_jf).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.all_jf).text = "${item?.all_gold}"
        }

        // cl_h2_5 is shown only when the config's getSwithdrsi value equals 1, and any other
        // value, including 0, hides it. The config is read on each bind, so a change to it appears
        // the next time rows are bound.
        if (ConfigManager.getInstance().getConfig().getSwithdrsi() == 1) {
            holder.getView<ConstraintLayout>(R.id.cl_h2_5).visibility = View.VISIBLE
            holder
                .setText(R.id.h6_1, "${item?.puid_user}")
                .setText(R.id.h6_2, "${item?.team_user_gold}")
                .setText(R.id.h6_3, item?.own_user_gold)
        } else {
            holder.getView<ConstraintLayout>(R.id.cl_h2_5).visibility = View.GONE
        }


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_td_nr, parent)
    }
}
