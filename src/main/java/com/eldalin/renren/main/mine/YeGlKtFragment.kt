/*
 * Shows a paged list of records loaded through MineVM. Each page is appended to a local list, and
 * a copy of that list goes to the adapter. onResume resets to the first page and requests it. The
 * observer appends non-empty pages and re-enables paging, while an empty page stops paging. The
 * scroll listener asks for the next page when a downward drag or fling brings a row near the end
 * into layout. canPage acts as a gate so only one page request is pending at a time.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBaseListBinding
import com.eldalin.renren.main.adapter.YeGlKtAdapter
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

/**
 * 提取记录列表，滑动到底部时分页加载
 */

class YeGlKtFragment : BaseUiFragment<MineVM>() {
    val vb: FragmentBaseListBinding? by viewBindingFragment {
        FragmentBaseListBinding.bind(it.requireView())
    }
    private val log = ArrayList<YeLog>()
    /**
     * Page size sent with every request; page starts at 1 and grows by one for each extra load.
     */
    private var limit = 20
    private var page = 1
    /**
     * Cleared while a page request is pending or after an empty page; the observer sets it back
     * when rows arrive.
     */
    private var canPage = true
    private val changeAdapter = YeGlKtAdapter()
    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_list
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.let { mb ->
            Func.backIcon(requireActivity())
            if (ConfigManager.getInstance().config.sigmob_interstitial == 1) {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(requireActivity())
            }
            mb.baseTitleLayout.titleBar.text="\u63d0\u53d6\u8bb0\u5f55"
            // A one-column GridLayoutManager is a LinearLayoutManager subclass, so the cast in the
            // scroll listener succeeds.
            mb.txLog.layoutManager = GridLayoutManager(context,1)
            mb.txLog.addItemDecoration(MarginItemDecoration(16, 0, 16, 20))
            mb.txLog.adapter = changeAdapter
            mb.txLog.addOnScrollListener(verticalRvScrollListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer only appends, so the list is cleared before reloading page 1 to avoid
        // duplicate rows.
        log.clear()
        page = 1
        vm.WithraLstList(limit, page)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        vm.txListData.observe(viewLifecycleOwner) { lst ->
            vb?.let { vb ->
                if (lst.size == 0) {
                    canPage = false
                    // An empty page after earlier pages keeps the loaded rows and hides the empty
                    // view.
                    vb.noRecord.visibility = if (log.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    canPage = true
                    vb.noRecord.visibility = View.GONE
                    log.addAll(lst)
                    // A fresh copy is submitted each time, so the adapter never holds the list
                    // that later addAll calls mutate.
                    changeAdapter.submitList(log.toList())
                }

            }
        }

    }


    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, YeGlKtFragment::class.java)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        log.clear()
    }

    /**
     * Measured once, on the first scroll, as last minus first visible position; for example,
     * positions 0 to 5 give 5.
     */
    private var verticalRvVisibleItemCount = 0
    private var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            private var scrollToBottom = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the content moved downward.
                scrollToBottom = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount = layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    if (scrollToBottom) {
                        // With 20 items and a count of 5 this looks up position 14; a non-null
                        // view means that row is laid out, so the end is near.
                        val lastVisibleItemView = layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)
                        if (lastVisibleItemView != null) {
                            //因为最后一个item的位置就是总数-1（position的特点），所以需要减去真实见底时所占的下标位置个数，可以减3个或5个下标，看布局
                            if (canPage) {
                                // Cleared before requesting so repeated scroll events do not load
                                // the same page twice.
                                canPage = false
                                page++
                                vm.WithraLstList(limit,page)
                            }
                        }
                    }
                }
            }
        }

}
