package com.eldalin.renren.main.base

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrobex.renren.v2.base.config.ListConfig
import com.belrobex.renren.v2.base.vm.BaseListViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.eldalin.renren.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A paged list screen. The layout of getLayoutResId holds a SmartRefreshLayout with the id
 * refresh_layout; the list goes into it. Pull down refreshes from page 1, pull up asks the view
 * model for the next page, and each LoadFinishData fills or extends the adapter.
 */
abstract class BaseListFragment<VM : BaseListViewModel<out M>?, M> : BaseUiFragment<VM>() {

    lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: BaseQuickAdapter<*, *>
    private val listConfig = ListConfig()

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager?

    /**
     * The view inflated from getLayoutResId.
     */
    fun requireChildView(): View = requireView()

    override fun onInitView(savedInstanceState: Bundle?) {
        refreshLayout = ViewCompat.requireViewById(requireChildView(), R.id.refresh_layout)
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = createLayoutManager()
        adapter = createAdapter()
        recyclerView.adapter = adapter
        refreshLayout.setRefreshContent(recyclerView)
        refreshLayout.setEnableRefresh(listConfig.enableRefresh)
        refreshLayout.setEnableLoadMore(listConfig.enableLoadMore)
        refreshLayout.setOnRefreshListener { vm.refreshData() }
        refreshLayout.setOnLoadMoreListener { vm.loadMoreData() }
        vm.loadListData.observe(viewLifecycleOwner) { data ->
            val items = data.datas.orEmpty().filterNotNull()
            @Suppress("UNCHECKED_CAST")
            val listAdapter = adapter as BaseQuickAdapter<Any, *>
            if (!data.succeed) {
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            } else if (data.currentPage <= 1) {
                listAdapter.submitList(items)
                refreshLayout.finishRefresh(0, true, !data.hasMore)
            } else {
                listAdapter.addAll(items)
                if (data.hasMore) refreshLayout.finishLoadMore() else refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun lazyLoad() {
        if (listConfig.autoLoadData) vm.refreshData()
    }
}
