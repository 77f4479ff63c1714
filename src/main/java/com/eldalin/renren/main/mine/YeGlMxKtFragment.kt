/*
 * Shows a paged list of point-log entries under a horizontal row of category titles. The first
 * request goes out when a logged-in user arrives from UserManagerVM. Each page that arrives
 * through rankJfLogData is appended to myConList and resubmitted to conAdapter. Tapping a title
 * clears the list, resets page to 1 and refetches with the tapped position as teamType. Scrolling
 * down near the end fetches the next page. The flags isPostScrolling, isScrolling and canPage are
 * shared between these paths and keep at most one page request pending at a time.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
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
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.YeGlMxLog
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

//积分排行榜明细
class YeGlMxKtFragment : BaseUiFragment<MineVM>() {
    /**
     * Page size sent with every request, so each page asks for 20 entries.
     */
    private var limit = 20
    var user: User? = null
    private var teamType = 0
    var ids: String = ""
    private var page = 1
    /**
     * Set false when a response is null or the accumulated list is empty, which stops scroll
     * paging; a non-empty result sets it back to true.
     */
    private var canPage = true//是否分页
    /**
     * Holds every page loaded for the current teamType, and the whole list is handed to conAdapter
     * again after each append.
     */
    var myConList = ArrayList<YeGlMxLog>()
    val typeList = arrayListOf<String>()
    val vb: ActivityRankJfLogBinding by viewBindingFragment(ActivityRankJfLogBinding::bind)
    val conAdapter = YeMxNrAdapter()//详情

    var layoutManager: LinearLayoutManager? = null
    val titleAdapter = MbTitleAdapter().apply {
        this.setOnItemClickListener { adapter, view, position ->
            if (isPostScrolling || isScrolling) {
                return@setOnItemClickListener
            }
            Utils.runOnUiThread(
                kotlinx.coroutines.Runnable {
                    Log.d("ScrollState", "开始点击")
                    (adapter as MbTitleAdapter).currentIndex = position //把当前坐标传给Adapter
                    if (position != -1) {
                        val centerSmoothScroller = CenterSmoothScroller(vb?.rankTypeView?.context)
                        centerSmoothScroller.targetPosition = position //滚动到点击的位置
                        layoutManager?.startSmoothScroll(centerSmoothScroller)
                    }
                    // The list and page are reset before the request, so the response handler
                    // appends the first page of the new category to an empty list.
                    myConList.clear()
                    conAdapter.submitList(myConList)
                    page = 1
                    teamType = position
                    vm.getRankJfLog(teamType, limit, page)
                }, 100
            )

        }
    }

    /**
     * 垂直滚动监听
     */
    private var isPostScrolling = false //是否正在发请求
    private var isScrolling = false //是否正在滚动
    /**
     * Computed once, on the first drag, as the last visible position minus the first; with rows 0
     * to 7 on screen it becomes 7, and it is never recomputed.
     */
    private var verticalRvVisibleItemCount = 0//递增可见item数
    private var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Holds the direction of the latest onScrolled delta, where a positive dy means the
            // content moves toward the end.
            private var scrollToBottom = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollToBottom = dy > 0 //向下+或向上-
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                        Log.d("ScrollState", "停止滚动")
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                        Log.d("ScrollState", "开始拖动")
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        isScrolling = true
                        Log.d("ScrollState", "惯性滑动中")
                    }
                }
                // Paging is triggered when the row one screen above the end is laid out. With 40
                // items and a count of 7, position 32 appearing during a downward drag or fling
                // requests the next page.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    if (scrollToBottom) { //向下滚动
                        val lastVisibleItemView =
                            layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)
                        if (lastVisibleItemView != null) {
                            // The flag is raised here and cleared only when the response observer
                            // runs, so further scrolling cannot queue another page until data, or
                            // null, comes back.
                            if (canPage && !isPostScrolling) {
                                isPostScrolling = true
                                Utils.runOnUiThread(kotlinx.coroutines.Runnable {
                                    // The page counter is advanced before the request, so the
                                    // fetch asks for the following page.
                                    page++
                                    vm.getRankJfLog(teamType, limit, page)

                                }, 100)
                            }
                        }
                    }
                }
            }
        }


    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.let {
            Func.backIcon(requireActivity())
            it.baseTitleLayout.titleBar.text = "积分明细（一万=1 ${App.getYn()}）"
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.rankTypeView.layoutManager = layoutManager
            it.rankTypeView.adapter = titleAdapter
            it.rankJflog.setLayoutManager(LinearLayoutManager(requireContext()))
            it.rankJflog.addItemDecoration(MarginItemDecoration(16, 0, 16, 10))
            it.rankJflog.adapter = conAdapter
            conAdapter.setupMyActivity(requireActivity())
            it.rankJflog.addOnScrollListener(verticalRvScrollListener)
        }
        setOnClick()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rank_jf_log
    }

    fun setOnClick() {
        vb.apply {
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        UserManagerVM.userInfo.observe(
            viewLifecycleOwner
        ) { user ->
            if (user != null && user.user_id != 0) {
                this.user = user
                if (vb != null) {
                    vm.getRankJfLog(teamType, limit, page)
                }
            }
        }
        vm.rankJfLogData.observe(viewLifecycleOwner) { bean ->
            isPostScrolling = false
            vb?.let {
                // A null response shows the empty view and stops paging, but it leaves any entries
                // already in myConList in place.
                if (bean == null) {
                    canPage = false
                    it.noRecord.visibility = View.VISIBLE
                    return@observe
                }
                val data = bean.data
                it.noRecord.visibility = View.GONE
                canPage = true
                // The titles are filled only by the first non-null response, so the category row
                // stays empty until data has loaded once.
                if (typeList.size == 0) {
                    typeList.add(resources.getString(R.string.sa))
                    typeList.add(resources.getString(R.string.sb))
                    typeList.add(resources.getString(R.string.sc))
                    typeList.add(resources.getString(R.string.sd))
                    typeList.add(resources.getString(R.string.se))
                    typeList.add(resources.getString(R.string.sf))
                    titleAdapter.submitList(typeList)
                }
                data?.let {
                    myConList.addAll(it)
                }
                // The empty check looks at the accumulated list, not at this page. An empty later
                // page therefore keeps the earlier entries visible and leaves canPage true.
                Utils.runOnUiThread(kotlinx.coroutines.Runnable {
                    if (myConList.size == 0) {
                        canPage = false
                        it.noRecord.visibility = View.VISIBLE
                    } else {
                        canPage = true
                        it.noRecord.visibility = View.GONE
                        conAdapter.submitList(myConList)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * 方便调用
         *
         * @param context：上下文
         */
        fun start(context: Context?) {
            // Opens this fragment inside the generic fragment-container activity instead of
            // through its own activity.
            BaseFmContainerActivity.startFragment(
                context,
                YeGlMxKtFragment::class.java
            )
        }
    }
}
