/*
 * Binds YeGlMxLog entries into item_ye_mx, showing points, creation time and the message with each
 * comma turned into a line break. The container's visibility follows the item's banner flag, and
 * an Activity can be stored through setupMyActivity.
 */
package com.eldalin.renren.main.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.eldalin.renren.R
import com.eldalin.renren.vm.vo.YeGlMxLog

class YeMxNrAdapter : BaseQuickAdapter<YeGlMxLog,QuickViewHolder>() {


    var myActivity: Activity? = null // 用于记录 Activity



    fun setupMyActivity(activity: Activity?) {
        myActivity = activity
    }
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: YeGlMxLog?) {

        item?.let {

            var str = ""
            // Example: msg "a,b,c" becomes the three lines "a", "b" and "c", and a message without
            // commas is shown unchanged.
            if (item.msg.contains(",")){
                str =  item.msg.replace(",","\n")
            }else{
                str = item.msg
            }


            holder.setText(R.id.jf,"积分："+item.gold)
                .setText(R.id.createtime,item.createtime)
                .setText(R.id.msg,str)
            // ll_container is hidden when isShowBannerView is true and shown otherwise, on each
            // bind, so recycled rows take the current item's state.
            holder.getView<LinearLayout>(R.id.ll_container).visibility =  if (item.isShowBannerView) View.GONE else  View.VISIBLE

        }


    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {

        return QuickViewHolder(R.layout.item_ye_mx,parent)
    }
}
