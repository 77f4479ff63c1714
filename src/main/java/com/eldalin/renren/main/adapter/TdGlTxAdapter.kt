/*
 * Binds YeGlItem records into item_td_gl_tx: it loads or clears the avatar, then sets the ID,
 * order number, amount and creation time. A null item leaves the row as last bound.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.vm.vo.YeGlItem

class TdGlTxAdapter : BaseQuickAdapter<YeGlItem, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: YeGlItem?
    ) {

        item?.let {
            // When avatar is null or empty, no load is started and team_img is cleared.
            if (!TextUtils.isEmpty(item.avatar)) {

                // Takes its context from team_img itself, where the other adapters in this package
                // pass the adapter's context.
                OptimizedImageLoader.loadImageWithMemoryCheck(
                    holder.getView<ImageView>(R.id.team_img).context,
                    item.avatar,
                    holder.getView(R.id.team_img)
                )
            } else {
                // Clearing matters because holders are recycled: without it a row with no avatar
                // would still show the image the view last held.
                Glide.with(holder.itemView).clear(holder.getView<ImageView>(R.id.team_img))
            }
            holder.setText(R.id.team_user_id, "ID：" + item.user_id)
                .setText(R.id.order_sn, item.order_sn)
                .setText(R.id.money, item.mony)
                .setText(R.id.createtime_text, item.createtime_text)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_td_gl_tx, parent)
    }
}
