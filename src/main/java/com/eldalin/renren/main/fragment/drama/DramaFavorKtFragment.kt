/*
 * Shows the user's favorited dramas in a vertical list that loads more pages as the user scrolls
 * toward its end. onInitView sets up the RecyclerView and asks the view model for page 1.
 * initViewObservable appends each delivered page to myConList and resubmits the list to the
 * adapter. The scroll listener asks for the next page once a row near the end is on screen while
 * scrolling down, and canPage holds back further requests until a page arrives.
 */
package com.eldalin.renren.main.fragment.drama

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBaseListBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.adapter.DJSpSearchAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.vm.MineVM
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class DramaFavorKtFragment : BaseUiFragment<MineVM>() {
    /**
     * Row count spanning the visible window, measured once on the first drag or fling and then
     * reused as the lookahead distance from the end. Example: first visible 0 and last visible 5
     * give 5.
     */
    private var verticalRvVisibleItemCount = 0

    private var page = 1
    private var limit = 20
    /**
     * Cleared before each next-page request and set again when a non-null page arrives. A null
     * delivery leaves it false, so paging stops.
     */
    private var canPage = true
    val myConList = ArrayList<DJXDrama>()
    private val vbDelegate =
        if (this is DialogFragment) DialogFragmentViewBindingProperty { FragmentBaseListBinding.bind(it.requireView()) }
        else FragmentViewBindingProperty { FragmentBaseListBinding.bind(it.requireView()) }
    val vb by vbDelegate

    private var djAdapter = DJSpSearchAdapter().apply {
        // Passes the tapped drama through DramaDetailActivity's static fields, so both are set
        // before the detail screen is launched.
        setOnItemClickListener { adapter, view, position ->
            DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama?
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            MovieDetailActivity.startDramaDetailActivity(context)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.apply {
            Func.backIcon(requireActivity())
            baseTitleLayout.titleBar.text = "收藏记录"
            txLog.layoutManager = LinearLayoutManager(requireContext())
            txLog.addItemDecoration(MarginItemDecoration(16,0,16,10))
            txLog.adapter = djAdapter
            txLog.addOnScrollListener(verticalRvScrollListener)
        }
        vm.getFavorList(page, limit)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        vm.homeDjLSListData.observe(viewLifecycleOwner, Observer { it ->
            if (vb != null) {
                // A null result means no more data, so canPage stays off and no later scroll
                // requests another page.
                if (it == null) {
                    canPage = false
                } else {
                    canPage = true
                    // Each page is appended to the same accumulated list, so earlier rows stay in
                    // place above the new ones.
                    myConList.addAll(it)
                    djAdapter.submitList(myConList);
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        // Clearing rows and resetting page means a recreated view reloads from page 1 instead of
        // adding duplicates to old rows.
        myConList?.clear()
        page = 1
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_base_list
    }

    /**垂直RV滑动监听*/
    private val verticalRvScrollListener = object : RecyclerView.OnScrollListener() {
        private var scrollToBottom = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (verticalRvVisibleItemCount == 0) verticalRvVisibleItemCount =
                    layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                // Example: with 40 items and a margin of 5, the position checked is 40 - 1 - 5 =
                // 34. Once that row is laid out and canPage is true, the next page is requested.
                if (scrollToBottom) {
                    // 判断是否出现预留的滑动item，出现了就加载下一页
                    if (layoutManager!!.findViewByPosition(
                            layoutManager.itemCount - 1 - verticalRvVisibleItemCount
                        ) != null && canPage
                    ) {
                        canPage = false
                        page++
                        vm.getFavorList(page, limit)
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Records only the latest scroll direction, so a state change loads more only while
            // moving toward the end.
            scrollToBottom = dy > 0 //向下为正
        }
    }

    companion object {
        /**
         * Opens this fragment inside the shared container activity rather than its own activity.
         */
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, DramaFavorKtFragment::class.java)
        }
    }
}
