/*
 * Shows DJXDrama search results in item_search_view rows. Each row gets the title, a creation time
 * formatted by DateTimeUtils, an episode count and a cover image that Glide loads into
 * spSearchImg.
 */
package com.eldalin.renren.main.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.utils.DateTimeUtils

class DJSpSearchAdapter: BaseQuickAdapter<DJXDrama, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DJXDrama?) {
        // The item is asserted non-null with !!, so binding a null entry throws. The count uses
        // the "共%s集" pattern, so a total of 12 shows as "共12集".
        holder.setText(R.id.spSearchTitle, item!!.title)
            .setText(R.id.spSearchTime, DateTimeUtils.getTimeFormatter(item.createTime))
            .setText(R.id.spSearchCount, String.format("共%s集", item.total))
        // Glide is tied to the adapter's context, and the default RequestOptions object adds no
        // options of its own.
        Glide.with(context).load(item.coverImage).apply(RequestOptions()).into(holder.getView<ImageView>(R.id.spSearchImg))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_view,parent)
    }
}
