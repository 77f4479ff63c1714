/*
 * Binds drama items into item_home_view rows showing the title, an episode-count line built from
 * total, and a cover image loaded through OptimizedImageLoader. A single badge view, Expected_jf,
 * shows at most one label, picked in priority order: levelLabel 3 first, then isPotential, then
 * createTime newer than timestamp. If none of these match, the badge is hidden.
 */
package com.eldalin.renren.main.fragment.drama

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.utils.OptimizedImageLoader

class DJSpAdapter : BaseQuickAdapter<DJXDrama, QuickViewHolder>() {
    /**
     * Threshold compared with each item's createTime. At the default 0, any item with a positive
     * createTime passes the third badge test.
     */
    var timestamp :Long=0

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DJXDrama?) {
        // The item!! throws if a null item is ever bound.
        holder.setText(R.id.spName,item!!.title)
        val jiName = String.format("共%s集·已完结", item.total)
        holder.setText(R.id.spTotal, jiName)
        holder.getView<TextView>(R.id.spTotal).setTextSize(12f)
        OptimizedImageLoader.loadImageWithMemoryCheck(context,item.coverImage,holder.getView<ImageView>(R.id.spImg))
        // The else-if chain makes the badges exclusive. For example, an item with levelLabel 3
        // that is also potential and recent gets only the first badge.
        if (item.levelLabel== 3){
            holder.getView<TextView>(R.id.Expected_jf).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.Expected_jf).setText("爆款")
            holder.getView<TextView>(R.id.Expected_jf).setBackgroundResource(R.drawable.round_ping)
        }
        else if (item.isPotential){
            holder.getView<TextView>(R.id.Expected_jf).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.Expected_jf).setText("推荐")
            holder.getView<TextView>(R.id.Expected_jf).setBackgroundResource(R.drawable.round_purple)

        }
        else if (item.createTime>timestamp){
            holder.getView<TextView>(R.id.Expected_jf).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.Expected_jf).setText("新剧")
            holder.getView<TextView>(R.id.Expected_jf).setBackgroundResource(R.drawable.new_round_ping)
        }
        else{
            // Hiding the badge here matters because recycled rows would otherwise keep the
            // visibility and text set for an earlier item.
            holder.getView<TextView>(R.id.Expected_jf).visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_view, parent)
    }

}
