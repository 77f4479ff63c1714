/*
 * Binds TdGlLbBean records into the same item_td_gl_lb layout as TdGlLbAdapter. Here jf holds a
 * head count or a message instead of points, and the money field is hidden. Null items are
 * skipped.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.vm.vo.TdGlLbBean

class TdRyLbAdapter  : BaseQuickAdapter<TdGlLbBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TdGlLbBean?) {

        item?.let {
            // Example: total 5 with an empty msg gives "人数：5", while a non-empty msg replaces that
            // text entirely.
            var tip = "人数：" + item.total
            if (!TextUtils.isEmpty(item.msg)){
                tip = item.msg
            }
            if (TextUtils.isEmpty(item.avatar)) Glide.with(holder.itemView).clear(holder.getView<ImageView>(R.id.team_img))
            OptimizedImageLoader.loadImageWithMemoryCheck(context,item.avatar,holder.getView<ImageView>(R.id.team_img))
            holder.setText(R.id.jf,tip)
                .setText(R.id.puid,item.puid)
                .setText(R.id.team_user_id,"ID："+item.id)
            // money is hidden on each bind because the layout is shared with TdGlLbAdapter, which
            // fills that field with an amount.
            holder.getView<TextView>(R.id.money).visibility  = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return  QuickViewHolder(R.layout.item_td_gl_lb,parent)
    }
}
