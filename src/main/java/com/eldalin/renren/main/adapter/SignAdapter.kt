/*
 * Draws daily check-in cells from QdLbBean. A signin value of 1 marks a finished day: orange text,
 * the qd_hb_yq background and a visible check icon. Other days get grey day and count text, white
 * tv_user_ad_num text, the qd_hb_w background and no icon. tv_signin_num is hidden when
 * number_days is 0, and every cell ends with its days value followed by 天.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.QdLbBean

class SignAdapter : BaseQuickAdapter<QdLbBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QdLbBean?) {
        // With a null item the safe call yields null, which is not 0, so the count stays visible.
        if (item?.number_days == 0) {
            holder.setVisible(R.id.tv_signin_num, false)
        } else {
            holder.setVisible(R.id.tv_signin_num, true)
        }
        // Each branch sets the background, all three text colours and the icon visibility.
        // Recycled cells therefore never carry over the other state's styling.
        if (item?.signin == 1) {
            holder.getView<LinearLayout>(R.id.ll_container1)
                .setBackgroundResource(R.mipmap.qd_hb_yq)
            holder.getView<TextView>(R.id.tv_signin_day).setTextColor(Color.parseColor("#FA6725"))
            holder.getView<TextView>(R.id.tv_signin_num).setTextColor(Color.parseColor("#FA6725"))
            holder.getView<TextView>(R.id.tv_user_ad_num).setTextColor(Color.parseColor("#FA6725"))
            holder.getView<TextView>(R.id.tv_signin_num).text = item?.user_ad_num
            holder.getView<View>(R.id.iv_signin).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.ll_container1).setBackgroundResource(R.mipmap.qd_hb_w)
            holder.getView<TextView>(R.id.tv_signin_day).setTextColor(Color.parseColor("#999999"))
            holder.getView<TextView>(R.id.tv_signin_num).setTextColor(Color.parseColor("#999999"))
            holder.getView<TextView>(R.id.tv_user_ad_num)
                .setTextColor(Color.parseColor("#FFFFFFFF"))
            holder.getView<TextView>(R.id.tv_user_ad_num).text = item?.user_ad_num
            holder.getView<View>(R.id.iv_signin).visibility = View.GONE
        }
        // A days value of 3 shows as "3天".
        holder.setText(R.id.tv_signin_day, "${item?.days}天")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.new_my_signin_item_view, parent)
    }

}
