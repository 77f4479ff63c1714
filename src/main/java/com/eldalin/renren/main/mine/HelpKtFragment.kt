/*
 * Shows a paged list of HelpList records that it loads from MineVM and appends, page by page, to a
 * local list. onResume resets to page 1 and requests it. The helpListData observer appends each
 * non-empty page, gives the adapter a copy and toggles the no-record view. The scroll listener
 * asks for the next page while the user scrolls down near the end, and the shared canPage flag
 * blocks another request until a page with data comes back.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBaseListBinding
import com.eldalin.renren.main.adapter.HelpKtAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.HelpList
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class HelpKtFragment : BaseUiFragment<MineVM>() {
    val vb by viewBindingFragment(FragmentBaseListBinding::bind)
    /**
     * This is measured once, on the first drag or fling, as the last visible position minus the
     * first visible position (for example 0 and 7 give 7), and it is never measured again.
     */
    private var verticalRvVisibleItemCount = 0
    private var limit = 20
    private var page = 1
    /**
     * It is cleared just before a next-page request and set again only by a response that carries
     * items, so it stays false after an empty page.
     */
    private var canPage = true
    private val log: MutableList<HelpList> = mutableListOf()
    private val changeAdapter = HelpKtAdapter().apply {
        setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as HelpList
            Api.readly(requireContext(),bean.getId())
        }
    }

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, HelpKtFragment::class.java)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {

        vb?.let {
            Func.backIcon(requireActivity())
            // The interstitial ad is loaded only when this config value is exactly 1.
            if (ConfigManager.getInstance().config.getSigmob_interstitial() == 1) {
                SigmobAdManage.getInstance()
                    .TobidloadAdinterstitialAd(requireActivity())
            }
            it.baseTitleLayout.titleBar.text="提取记录"
            // A one-span grid is still a LinearLayoutManager subclass, and the cast in the scroll
            // listener relies on that.
            it.txLog.layoutManager = GridLayoutManager(context,1)
            val spacing1 = MarginItemDecoration(16, 0, 16, 20)
            it.txLog.addItemDecoration(spacing1)
            it.txLog.adapter=changeAdapter
            it.txLog.addOnScrollListener(verticalRvScrollListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume drops the loaded items and fetches page 1 again.
        log.clear()
        page=1
        vm.helpList(limit,page)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        vm.helpListData.observe(viewLifecycleOwner, Observer { t ->
            vb?.let {
                // An empty page ends paging, and the no-record view appears only if nothing has
                // been loaded at all.
                if (t.data.size == 0) {
                    canPage = false
                    it.noRecord.visibility = if (log.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    canPage = true
                    it.noRecord.visibility=View.GONE
                    log.addAll(t.data)
                    // toList gives the adapter a separate copy, so later addAll calls on log do
                    // not change the list it already holds.
                    changeAdapter.submitList(log.toList())

                }
            }

        })

    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_list

    }
    // Requests the next page once the user scrolls down close to the end of the list.
    private var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            var scrollToBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    if (scrollToBottom) {
                        // This looks up the item one screen above the end: with 20 items and a
                        // count of 7 it is position 12. A non-null view means that item is laid
                        // out, so the user is within about a screen of the bottom.
                        val view = layoutManager!!.findViewByPosition(layoutManager.getItemCount() - 1 - verticalRvVisibleItemCount)
                        if (view != null) {
                            if (canPage){
                                // The flag is cleared before the request so that further scroll
                                // events cannot raise page again while this request is pending.
                                canPage = false
                                page++
                                vm.helpList(limit, page)
                            }


                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls, where dy is positive, enable the next-page check in
                // onScrollStateChanged.
                scrollToBottom = dy > 0
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        log.clear()
    }

}
