/*
 * Shows a paged list of log records beneath a horizontal row of category titles, loading each page
 * through MineVM.getRankJfLog(teamType, limit, page). The first load starts once
 * UserManagerVM.userInfo publishes a user whose user_id is nonzero. Tapping a title clears the
 * list and reloads page 1 for that category, and scrolling down near the end requests the next
 * page. Every response arrives through rankJfLogData, which appends it to myConList and switches
 * the empty view. The flags isScrolling, isPostScrolling and canPage are shared by the click
 * handler, the scroll listener and the observer so that requests do not overlap.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityRankJfLogBinding
import com.eldalin.renren.main.adapter.MbTitleAdapter
import com.eldalin.renren.main.adapter.YeMxNrAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.CenterSmoothScroller
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.TdNrBean
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.YeGlMxLog
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

/**
 * 余额管理明细
 */
class YeGlMxKtFragmentA : BaseUiFragment<MineVM>() {
    val vb: ActivityRankJfLogBinding? by viewBindingFragment(ActivityRankJfLogBinding::bind)

    var user: User? = null

    /**
     * Set when a next-page request is scheduled and cleared by any rankJfLogData emission. While
     * it is set, title taps are ignored and no further page is requested.
     */
    var isPostScrolling: Boolean = false// 是否是到达底部加载中
    /**
     * True from a drag or fling until the list reports SCROLL_STATE_IDLE.
     */
    var isScrolling: Boolean = false    // 是否正在滑动

    var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the tapped title position, which is passed to getRankJfLog as the category.
     */
    var teamType: Int = 0

    /**
     * Last minus first visible position, measured once on the first drag. For example, positions 3
     * to 10 on screen give 7. It stays fixed afterwards.
     */
    var verticalRvVisibleItemCount = 0
    var limit: Int = 20
    var ids: String = ""
    var page: Int = 1
    /**
     * Set to false when a response is null or the accumulated list is empty, which stops the
     * scroll listener from requesting more pages.
     */
    var canPage: Boolean = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_rank_jf_log
    }

    /**
     * Accumulates every loaded page in order and is cleared only when a title is tapped.
     */
    val myConList: MutableList<YeGlMxLog> = mutableListOf()
    val conAdapter: YeMxNrAdapter = YeMxNrAdapter()

    val typeList: MutableList<String> = mutableListOf()
    val titleAdapter = MbTitleAdapter().apply {
        // Taps are dropped while the list is moving or a page load is pending, so a category
        // switch cannot mix with an in-flight page.
        setOnItemClickListener { adapter, v, position ->
            if (isPostScrolling || isScrolling) {     // 不是停止状态
                return@setOnItemClickListener
            }
            Utils.runOnUiThread({
                Log.d("ScrollState", "开始点击")

                (adapter as MbTitleAdapter).currentIndex = position
                if (position != -1) {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        CenterSmoothScroller(vb?.rankTypeView?.context);
                    smoothScroller.setTargetPosition(position);
                    layoutManager?.startSmoothScroll(smoothScroller);
                }

                //刷新数据
                myConList.clear()
                conAdapter.submitList(myConList)

                page = 1
                teamType = position
                vm.getRankJfLog(teamType, limit, page)
            }, 100)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.run {
            Func.backIcon(requireActivity())
            baseTitleLayout.titleBar.text = "积分明细（一万=1 ${App.getYn()}）"
            // 一级 title
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rankTypeView.layoutManager = layoutManager
            rankTypeView.adapter = titleAdapter

            // 记录
            rankJflog.layoutManager = LinearLayoutManager(requireContext())
            rankJflog.addItemDecoration(MarginItemDecoration(16, 0, 16, 10))
            rankJflog.adapter = conAdapter
            conAdapter.setupMyActivity(requireActivity())

            // This listener drives paging for the record list only. The title row has no scroll
            // listener.
            rankJflog.addOnScrollListener(verticalRvScrollListener)

            cvTitile.visibility = View.GONE
        }

        setOnClick()
    }

    fun setOnClick() {
        vb?.run {

        }
    }

    var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Updated from onScrolled. Only downward movement (dy > 0) counts toward loading more.
            private var scrollToBottom: Boolean = false              // 滚动方向是否为向下滚动
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                        Log.d("ScrollState", "开始拖动")
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        isScrolling = true
                        Log.d("ScrollState", "惯性滑动中")
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                        Log.d("ScrollState", "停止滚动")
                    }
                }
                // 拖动或惯性滑动时判断是否到达底部
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    // Measured lazily because the visible range is only known after layout. A
                    // value of 0 triggers a remeasure on the next drag.
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            mLayoutManager!!.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition()
                    }

                    // The list counts as near the bottom when the item verticalRvVisibleItemCount
                    // positions before the last one is laid out. With itemCount 40 and a count of
                    // 7, it checks position 32, so loading starts about one screen early.
                    if (scrollToBottom && (mLayoutManager!!.findViewByPosition(mLayoutManager.itemCount - 1 - verticalRvVisibleItemCount) != null)) { // 到达底部
                        if (canPage && !isPostScrolling) {
                            isPostScrolling = true
                            Utils.runOnUiThread({
                                // The page is incremented inside the posted block, right before
                                // the request that uses it.
                                page = page + 1
                                vm.getRankJfLog(teamType, limit, page)
                            }, 100)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollToBottom = dy > 0
            }
        }

    override fun initViewObservable() {
        super.initViewObservable()

        // Every emission with a nonzero user_id requests the current teamType and page, and stores
        // the user.
        UserManagerVM.userInfo.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            if (it.user_id != 0) {
                user = it

                vb?.run {
                    vm.getRankJfLog(teamType, limit, page)
                }
            }
        })

        vm.rankJfLogData.observe(viewLifecycleOwner, Observer {
            // Cleared before any other check, so paging can resume after either a null or a data
            // response.
            isPostScrolling = false
            vb?.run {
                // A null response shows the empty view but leaves items already submitted to the
                // adapter in place.
                if (it == null) {
                    this@YeGlMxKtFragmentA.canPage = false
                    this.noRecord.visibility = View.VISIBLE       // 显示无记录
                    return@Observer
                } else {
                    this.noRecord.visibility = View.GONE    // 隐藏无记录
                }

                this@YeGlMxKtFragmentA.canPage = true
                // Titles are filled once, on the first non-null response, so the title row stays
                // empty until data loads.
                if (typeList.size == 0) {
                    typeList.add(resources.getString(R.string.sa))
                    typeList.add(resources.getString(R.string.sb))
                    typeList.add(resources.getString(R.string.sc))
                    typeList.add(resources.getString(R.string.sd))
                    typeList.add(resources.getString(R.string.se))
                    typeList.add(resources.getString(R.string.sf))
                    titleAdapter.submitList(typeList)
                }

                val lsData = it.data
                if (!lsData.isNullOrEmpty()) {
                    myConList.addAll(lsData)
                }

                Utils.runOnUiThread({
                    // The empty check covers the whole accumulated list, so a later empty page
                    // keeps paging enabled as long as earlier items exist.
                    if (myConList.size == 0) {
                        this@YeGlMxKtFragmentA.canPage = false
                        this.noRecord.visibility = View.VISIBLE       // 显示无记录
                    } else {
                        this@YeGlMxKtFragmentA.canPage = true
                        this.noRecord.visibility = View.GONE
                        conAdapter.submitList(myConList)
                    }
                })
            }
        })
    }

    companion object {
        /**
         * Opens this fragment inside BaseFmContainerActivity.
         */
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, YeGlMxKtFragmentA::class.java)
        }
    }
}
