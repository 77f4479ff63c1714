/*
 * Shows a drama search screen in which the title bar's text field and button start paged searches
 * through the view model, and the results appear in a RecyclerView. When UserManagerVM delivers a
 * user whose user_id is not 0, the fragment runs a search with the current name and wires up the
 * keyboard action. Each non-null batch from homeDjLSListData is appended to myConList and
 * resubmitted to the adapter. A null batch stops paging. A scroll listener asks for the next page
 * near the end of the list, and canPage blocks further requests until a batch arrives.
 */
package com.eldalin.renren.main.fragment.drama

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentSearchEpisodeListBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.adapter.DJSpSearchAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import java.util.ArrayList

class SearchEpisodeKtFragment : BaseUiFragment<MineVM>() {
    val vb by viewBindingFragment(FragmentSearchEpisodeListBinding::bind)
    private var user: User? = null

    /**
     * Number of items visible at once. It is measured on the first drag or settle and then reused
     * to decide how close to the end counts as the bottom.
     */
    private var verticalRvVisibleItemCount = 0

    private var limit = 20
    private var searchName = ""

    /**
     * Starts at 1 and is reset to 1 on every new search. The scroll listener increments it for
     * each further page.
     */
    private var page = 1
    private var canPage = true
    /**
     * Results gathered across pages. It is cleared whenever a new search starts so that the next
     * batch replaces the old results instead of being appended to them.
     */
    private val myConList = ArrayList<DJXDrama>()

    private val djAdapter = DJSpSearchAdapter().apply {
        // The tapped drama and the enter source are set on DramaDetailActivity's companion fields
        // before the detail screen is started.
        setOnItemClickListener { adapter, _, position ->
            DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama?
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            MovieDetailActivity.startDramaDetailActivity(context)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_search_episode_list

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.apply {
            Func.backIcon(requireActivity())
            baseTitleLayout.tvButton.setOnClickListener {
                vb?.apply {
                    // Empty text is ignored. Unlike the keyboard path, this button path is not
                    // throttled.
                    if (baseTitleLayout.titleBar.text.toString().isNotEmpty()) {
                        searchName = baseTitleLayout.titleBar.text.toString()
                        page = 1
                        myConList.clear()
                        vm.searchDrama(searchName, page, limit)
                    }
                }
            }

            val mLayoutManager = LinearLayoutManager(requireContext())
            txLog.layoutManager = mLayoutManager
            txLog.addItemDecoration(MarginItemDecoration(16, 0, 16, 10))
            txLog.adapter = djAdapter
            txLog.addOnScrollListener(verticalRvScrollListener)

        }

        setOnClick()
    }

    fun setOnClick() {

    }

    override fun initViewObservable() {
        super.initViewObservable()
        UserManagerVM.userInfo.observe(viewLifecycleOwner) {
            // A user_id of 0 is treated the same as having no user.
            if (it != null && it.user_id != 0) {
                user = it
                vb?.let {
                    // On the first emission searchName is still empty, so this search uses an
                    // empty name. It runs again on every later valid user emission.
                    vm.searchDrama(searchName, page, limit)
                    it.baseTitleLayout.titleBar.imeOptions = 3
                    it.baseTitleLayout.titleBar.setOnEditorActionListener { v, actionId, event ->
                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ||
                            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                        ) {
                            // The search action returns true even when the text is empty, so the
                            // event still counts as handled.
                            if (v?.text.toString().isNotEmpty()) {
                                searchName = it.baseTitleLayout.titleBar.text.toString()
                                throttledClick(searchName)
                            }
                            return@setOnEditorActionListener true
                        } else {
                            return@setOnEditorActionListener false
                        }
                    }
                }
            }
        }

        vm.homeDjLSListData.observe(viewLifecycleOwner) {
            vb?.apply {
                // A null batch ends paging. A non-null batch sets canPage back to true and
                // re-enables loading more.
                if (it == null) {
                    canPage = false
                } else {
                    //可分页数据
                    canPage = true
                    myConList.addAll(it)
                    djAdapter.submitList(myConList)
                }
            }
        }
    }

    /**
     * Keyboard searches go through a throttle. With a search at 0 ms, a second one at 600 ms is
     * dropped and one at 1000 ms runs.
     */
    private val throttledClick = throttleFirst<String>(1000L) { msg ->
        page = 1
        myConList.clear()
        vm.searchDrama(msg, page, limit)
    }

    //防抖(防止频繁点击)
    fun <T> throttleFirst(intervalMillis: Long, action: (T) -> Unit): (T) -> Unit {
        // Each returned lambda captures its own lastCallTime. Because it starts at 0, the first
        // call always passes the interval check.
        var lastCallTime = 0L
        return { msg ->
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCallTime >= intervalMillis) {
                lastCallTime = currentTime
                action(msg)
            }
        }
    }

    private var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            private var scrollToBottom = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                //newState是当前RecyclerView滑动的状态:newState 0 滑动停止状态; 1 正在被托动; 2 自动滚动,比如(scrollTo();或者scrollBy();)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Measured only once. For example, if positions 3 through 10 are visible, this
                    // stores 7.
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    //手动托动或者自动滚动的时候，只有在滑动到最后一个的时候才加载更多
                    if (scrollToBottom) {
                        // With 40 items and a count of 7, this checks whether position 32 is laid
                        // out. If it is, the list is treated as reaching the bottom.
                        if (layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount) != null) {
                            //最后一个可见view的位置跟可见的item数（每页）的和如果大于等于这个总个数说明到了底部
                            if (canPage) {
                                // canPage is cleared before the request so that repeated
                                // scroll-state changes cannot ask for the same next page twice.
                                canPage = false
                                page += 1
                                vm.searchDrama(searchName, page, limit)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //判断是否向下滑动
                scrollToBottom = dy > 0
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        // Accumulated results are dropped along with the view. Note that page keeps its current
        // value.
        myConList.clear()
    }


    companion object {
        fun start(context: Context?) {
            // Opens this fragment inside the generic container activity instead of its own
            // dedicated activity.
            BaseFmContainerActivity.startFragment(context, SearchEpisodeKtFragment::class.java)
        }
    }

}
