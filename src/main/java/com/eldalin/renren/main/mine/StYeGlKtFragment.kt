/*
 * Shows a paged list of records in a single-column RecyclerView, loaded through MineVM. onResume
 * clears the accumulated list and requests page 1. The txListData observer appends each returned
 * page to log and hands the adapter a copy. The scroll listener requests the next page when the
 * user scrolls down near the end, and canPage stops a new request from starting until the previous
 * one has answered.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBaseListBinding
import com.eldalin.renren.main.adapter.StYeGlKtAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.YeLog
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class StYeGlKtFragment : BaseUiFragment<MineVM>() {


    val vb: FragmentBaseListBinding by viewBinding(FragmentBaseListBinding::bind)
    /**
     * Computed once, on the first drag or fling, as the span between the last and first visible
     * positions; it is then used as an offset back from the end of the list.
     */
    var verticalRvVisibleItemCount = 0
    val changeAdapter = StYeGlKtAdapter()

    var limit = 20

    var page = 1

    /**
     * Set to false while a page request is pending or after an empty page, and back to true when a
     * non-empty page arrives.
     */
    var canPage = true

    /**
     * Holds every page loaded since the last reset; pages are appended in the order they arrive.
     */
    val log = mutableListOf<YeLog>()

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, StYeGlKtFragment::class.java)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_list
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.let {
            Func.backIcon(requireActivity())
            if (ConfigManager.getInstance().config.sigmob_interstitial == 1) {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(requireActivity())
            }
            it.baseTitleLayout.titleBar.text = "提取记录"
            // A GridLayoutManager with one span is a subclass of LinearLayoutManager, so the
            // scroll listener's cast to LinearLayoutManager succeeds.
            it.txLog.layoutManager = GridLayoutManager(context, 1)
            it.txLog.addItemDecoration(MarginItemDecoration(16, 0, 16, 20))
            it.txLog.adapter = changeAdapter
            it.txLog.addOnScrollListener(verticalRvScrollListener)
        }
    }




    /**
     * Runs on every return to this screen, so the list is rebuilt from page 1 rather than kept.
     */
    override fun onResume() {
        super.onResume()
        log.clear()
        page = 1
        vm.StWithraLstList(limit,page)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        vm.txListData.observe(viewLifecycleOwner){
            vb?.let { _vb->
                if(it.size == 0){
                    // An empty page ends paging; the empty-state view appears only if no earlier
                    // page added anything.
                    canPage = false
                    if (log.isEmpty()) _vb.noRecord.visibility = View.VISIBLE
                }else{
                    canPage = true
                    _vb.noRecord.visibility = View.GONE
                    log.addAll(it)
                    // A snapshot copy is submitted, so later addAll calls do not change the list
                    // the adapter already holds.
                    changeAdapter.submitList(log.toList())
                }
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        log.clear()
    }

    var verticalRvScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        private var scrollToBottom = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (verticalRvVisibleItemCount == 0) {
                    // For example, first visible 0 and last visible 7 give 7.
                    verticalRvVisibleItemCount = layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                }
                if (scrollToBottom) {
                    // With 20 items and a count of 7, this looks up position 12; a non-null view
                    // means that position is on screen, so the user is near the end.
                    val view: View? = layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)

                    if (view != null && canPage) {
                        // 滑到列表底部

                        canPage = false
                        // The page is advanced before the request; canPage stays false until the
                        // observer sees the result.
                        page++

                        vm.StWithraLstList(limit,page)
                        return
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a downward scroll arms the load-more check in onScrollStateChanged.
            scrollToBottom = dy > 0
        }
    }

}
