/*
 * Binds each TdGlLbBean into the item_td_gl_lb row: the avatar goes into team_img through
 * OptimizedImageLoader, then the points, amount, puid and ID texts are set, and the ID is shown or
 * hidden by a StringsUtils flag. A null item leaves the row exactly as it was last bound.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.vm.vo.TdGlLbBean

class TdGlLbAdapter : BaseQuickAdapter<TdGlLbBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TdGlLbBean?) {

        item?.let {
            // When avatar is empty, Glide's request on team_img is cleared first so a recycled row
            // does not keep the previous user's picture; the loader call below still runs with the
            // empty value.
            if (TextUtils.isEmpty(item.avatar)) Glide.with(holder.itemView).clear(holder.getView<ImageView>(R.id.team_img))
            OptimizedImageLoader.loadImageWithMemoryCheck(
                context,
                item.avatar,
                holder.getView<ImageView>(R.id.team_img)
            )
            holder.setText(R.id.jf, "积分：" + item.totalwithdr)
                .setText(R.id.money, "金" + App.getE() + "：" + item.mony + " " + context.resources.getString(R.string.fh_yn))
                .setText(R.id.puid, item.puid)
                .setText(R.id.team_user_id, "ID：" + item.id)

            // Visibility is set in both branches on each bind with a non-null item, so a recycled
            // row takes the current flag and not the last row's state.
            holder.getView<View>(R.id.team_user_id)
                .setVisibility(if (StringsUtils.get1537MainShow()) View.GONE else View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_td_gl_lb, parent)
    }
}
