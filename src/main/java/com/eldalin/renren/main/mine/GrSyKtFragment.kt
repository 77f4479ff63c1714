/*
 * A screen that shows a paged list of account records and switches between list types with two
 * horizontal tab rows. The first row picks income or withdrawal. The second row, shown only for
 * income, picks one of three income kinds. Each tap resets the shared state (myConList, page,
 * canPage) and records the chosen type in teamType. The vertical list's scroll listener then
 * repeats the matching request for the next page. Responses from the getUseGol LiveData are
 * appended to myConList and resubmitted to conAdapter.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityGrSyBinding
import com.eldalin.renren.main.adapter.GrSyAdapter
import com.eldalin.renren.main.adapter.MbTitleAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.UseGolBean
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils

class GrSyKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {
    val vb: ActivityGrSyBinding by viewBinding(ActivityGrSyBinding::bind)
    /**
     * One adapter serves every list type, and its index is kept equal to teamType so it knows
     * which kind of rows it holds.
     */
    val conAdapter = GrSyAdapter()
    private val titleAdapter: MbTitleAdapter = MbTitleAdapter().apply {
        setOnItemClickListener { baseQuickAdapter, view, i ->
            val current = System.currentTimeMillis()
            // lastClickTime is shared with titleBAdapter, so taps on either row less than 500 ms
            // apart are dropped. For example, taps at 1000 and 1300 ms keep only the first.
            if (current - lastClickTime < 500) return@setOnItemClickListener
            lastClickTime = System.currentTimeMillis()
            (baseQuickAdapter as MbTitleAdapter).currentIndex = i
            // The old rows and paging state are cleared before the new request, so page 1 of the
            // new type is not appended to the previous type's rows.
            myConList.clear()
            page = 1
            canPage = true
            vb?.myTeamTypeViewB?.scrollToPosition(0)
            conAdapter.submitList(emptyList())
            // The sub-tab row is shown only for tab 0, and llTitle only for tab 1.
            vb?.myTitleA?.setVisibility(if (i == 0) View.VISIBLE else View.GONE)
            vb?.llTitle?.setVisibility(if (i == 1) View.VISIBLE else View.GONE)
            if (i == 1) {
                teamType = 1
                vm.getUseWiDr(limit, page)
            } else {
                // Returning to income always starts at sub-tab 0, which matches teamType 10 and
                // getUseGol.
                titleBAdapter.currentIndex = 0
                vm.getUseGol(limit, page)
                teamType = 10
            }
            conAdapter.index = teamType
        }
    }
    /**
     * Sub-tabs 0, 1 and 2 map to teamType 10, 11 and 12, which the scroll listener uses to pick
     * the same request again. Any other index leaves teamType unchanged and sends no request.
     */
    private val titleBAdapter: MbTitleAdapter = MbTitleAdapter().apply {
        setOnItemClickListener { baseQuickAdapter, view, i ->
            val current = System.currentTimeMillis()
            if (current - lastClickTime < 500) return@setOnItemClickListener
            lastClickTime = System.currentTimeMillis()
            (baseQuickAdapter as MbTitleAdapter).currentIndex = i
            myConList.clear()
            page = 1
            canPage = true
            vb?.myTeamTypeViewB?.scrollToPosition(0)
            conAdapter.submitList(emptyList())
            when (i) {
                0 -> {
                    teamType = 10
                    vm.getUseGol(limit, page)
                }
                1 -> {
                    teamType = 11
                    vm.getTeaGol(limit, page)
                }
                2 -> {
                    teamType = 12
                    vm.getPuiGol(limit, page)
                }
            }
            conAdapter.index = teamType
        }
    }
    /**
     * Set only from a non-null user whose user_id is nonzero and whose status is not "hidden".
     */
    private var user: User? = null
    /**
     * Computed on the first drag or fling and then kept; zero means it has not been measured yet.
     */
    private var verticalRvVisibleItemCount = 0
    /**
     * Has no initializer, so the init block must assign it before onInitView attaches it.
     */
    private var verticalRvScrollListener: RecyclerView.OnScrollListener

    private var lastClickTime = 0L
    override fun getLayoutResId(): Int =
        R.layout.activity_gr_sy

    override fun onResume() {
        super.onResume()
        // Only the withdrawal list is emptied on return; page goes back to 1 and it is requested
        // again.
        if (teamType == 1) {
            myConList.clear()
            page = 1
            canPage = true
            conAdapter.notifyDataSetChanged()
            vm.getUseWiDr(limit, page)
            XLogUtils.d("刷新提取数据")
        }
    }

    /**
     * Both tab rows get horizontal layout managers. The record list gets a vertical one, margins
     * and the paging scroll listener.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.run {
            Func.backIcon(requireActivity())
            baseTitleLayout.titleBar.setText("收支明细")
            tvTxHint.setText("累计成功提${App.getXn()}：")
            myTitle.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
            myTitle.setAdapter(titleAdapter)
            myTitleA.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
            myTitleA.setAdapter(titleBAdapter)
            myTeamTypeViewB.setLayoutManager(LinearLayoutManager(requireContext()))
            myTeamTypeViewB.addItemDecoration(MarginItemDecoration(16, 0,16, 10))
            myTeamTypeViewB.setAdapter(conAdapter)
            myTeamTypeViewB.addOnScrollListener(verticalRvScrollListener)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        if (StringsUtils.get1509MainShow()) Api.teamName = "收支明细"
        val userInfo = UserManagerVM.userInfo
        // A "hidden" user is logged out. A null user or one with user_id 0 is ignored.
        userInfo.observe(viewLifecycleOwner) { user: User? ->
            if (user == null || user.user_id == 0) {
            } else {
                if ("hidden" == user.status) {
                    Func.setLogout(requireActivity())
                } else {
                    this.user = user
                }
            }
        }
        // Both tab lists are cleared before they are filled, so running this again on a recreated
        // view does not duplicate the tabs.
        typeList.clear()
        typeList.add("收入")
        typeList.add("提取")
        titleAdapter.submitList(typeList)
        typeBList.clear()
        typeBList.add("个人${App.getSu()}${App.getYi()}")
        typeBList.add("团队${App.getSu()}${App.getYi()}")
        typeBList.add("推广${App.getJg()}${App.getLi()}")
        titleBAdapter.submitList(typeBList)

        // First load uses the default teamType 10, matching sub-tab 0 of the income row.
        vm.getUseGol(limit, page)
        conAdapter.index = teamType
        val useGolLiveData = vm.getUseGol
        // A null bean stops paging. Otherwise the total text is updated, and an empty page also
        // stops paging. For example, with page 1 at 20 rows and page 2 at 5 rows the list holds 25
        // rows, and an empty page 3 sets canPage to false.
        useGolLiveData.observe(viewLifecycleOwner) { bean ->
            vb?.let {
                if (bean == null) {
                    canPage = false
                    return@let
                }
                canPage = true
                it.tvTxA.setText(bean.tolmoney)
                if (bean.list == null || bean.list.data.isNullOrEmpty()) {
                    canPage = false
                } else {
                    canPage = true
                    val data = bean.list.data
                    if (data != null) {
                        myConList.addAll(data)
                    }
                    conAdapter.submitList(myConList)
                }
            }
        }
    }

    /**
     * Rows from every loaded page of the current type. Tab changes, the withdrawal refresh in
     * onResume and onDestroyView all clear it.
     */
    private val myConList: ArrayList<UseGolBean> = ArrayList()

    private val typeList: ArrayList<String> = ArrayList()
    private val typeBList: ArrayList<String> = ArrayList()

    /**
     * Page size sent with every request.
     */
    private var limit = 20
    /**
     * List-type code: 1 is withdrawal, and 10, 11 and 12 are the three income sub-tabs.
     */
    private var teamType = 10


    private var ids = ""
    /**
     * Pages start at 1. The scroll listener raises the page before it asks for more.
     */
    private var page = 1
    /**
     * Gate for loading more. It is false while a next-page request is pending and after a null or
     * empty response.
     */
    private var canPage = true



    override fun onItemClicked(editText: EditText) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        // Accumulated rows are dropped together with the view.
        myConList.clear()
    }

    companion object {
        /**
         * Opens this fragment inside BaseFmContainerActivity.
         */
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, GrSyKtFragment::class.java)
        }
    }

    /**
     * Runs when the fragment is constructed, before any view exists, so one listener object is
     * reused for the fragment's whole life.
     */
    init {
        verticalRvScrollListener = object : RecyclerView.OnScrollListener() {
            //是否向下滑动
            private var scrollToBottom = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val verticalRvLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                //快速滑动或者拖拽
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Measured once and never reset. For example, first visible 0 and last visible
                    // 6 gives 6.
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            verticalRvLayoutManager!!.findLastVisibleItemPosition() -
                                    verticalRvLayoutManager.findFirstVisibleItemPosition()
                    }
                    // 监听滑动到最底部
                    if (scrollToBottom) {
                        // Loads more once the item at itemCount − 1 − visibleCount is laid out.
                        // For example, with 20 items and a count of 6, that is position 13.
                        if (verticalRvLayoutManager!!.findViewByPosition(
                                verticalRvLayoutManager.itemCount - 1
                                        - verticalRvVisibleItemCount
                            ) != null && canPage
                        ) {
                            // page is raised before the request, so the call asks for the next
                            // page; paging waits for the response before it can trigger again.
                            canPage = false
                            page++
                            when (teamType) {
                                1 -> vm.getUseWiDr(limit, page)
                                10 -> vm.getUseGol(limit, page)
                                11 -> vm.getTeaGol(limit, page)
                                12 -> vm.getPuiGol(limit, page)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positive dy means the list is moving toward its end. The value is checked when
                // the scroll state next changes.
                scrollToBottom = dy > 0
            }
        }
    }
}
