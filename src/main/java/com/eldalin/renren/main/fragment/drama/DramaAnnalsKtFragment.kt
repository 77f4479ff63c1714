/*
 * Shows a paged drama history list in a RecyclerView. onInitView wires up the list and asks the
 * view model for page 1. Results arrive through homeDjLSListData, are appended to myConList, and
 * the whole list is resubmitted to the adapter. The scroll listener requests the next page when
 * the user drags downward near the end. canPage acts as a gate so a new request waits for the
 * previous result, and a null emission closes the gate. onDestroyView clears the gathered items
 * and resets page so a recreated view starts again from page 1.
 */
package com.eldalin.renren.main.fragment.drama

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.DialogFragment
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

class DramaAnnalsKtFragment: BaseUiFragment<MineVM>() {
    //可见Item数量
    private var verticalRvVisibleItemCount = 0
    /**
     * Page size sent with every getDramaHistory request.
     */
    private var limit = 20
    /**
     * Page number starting at 1, increased just before each follow-up request.
     */
    private var page = 1
    /**
     * Paging gate. It is closed when a request is sent or a null list arrives, and reopened by any
     * non-null list, including an empty one.
     */
    private var canPage = true

    /**
     * The binder lambda calls requireView(), which throws if no view exists at that moment.
     */
    val vb: FragmentBaseListBinding? by
        if (this is DialogFragment) DialogFragmentViewBindingProperty<FragmentBaseListBinding> { FragmentBaseListBinding.bind(
            it.requireView()
        ) } else FragmentViewBindingProperty<FragmentBaseListBinding> { FragmentBaseListBinding.bind(it.requireView()) }
    /**
     * Holds every page loaded so far, and this same instance is what gets submitted to the
     * adapter.
     */
    val myConList: MutableList<DJXDrama> = ArrayList()

    private val djAdapter = DJSpSearchAdapter().apply {
        // The clicked drama and entry source are stored in static fields of DramaDetailActivity
        // before the screen is started, so they are ready when it opens.
        setOnItemClickListener { adapter, _, position ->
            DramaDetailActivity.outerDrama=adapter.getItem(position) as DJXDrama
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            MovieDetailActivity.startDramaDetailActivity(context)
        }
    }

    companion object{
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, DramaAnnalsKtFragment::class.java)
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.let { binding ->
            Func.backIcon(requireActivity())
            binding.baseTitleLayout.apply {
                titleBar.setText("历史记录")
            }

            binding.txLog.layoutManager = LinearLayoutManager(requireContext())
            binding.txLog.addItemDecoration(MarginItemDecoration(16, 0, 16, 10))
            binding.txLog.adapter = djAdapter
            binding.txLog.addOnScrollListener(verticalRvScrollListener)
        }
        // The first request runs even when vb is null, because it sits outside the let block.
        vm.getDramaHistory(page,limit)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_base_list

    override fun onDestroyView() {
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
        // Without this clear, a recreated view would append new pages onto the old items.
        myConList.clear()
        page = 1
    }




    override fun initViewObservable() {
        super.initViewObservable()
        // A null list stops further paging, while a non-null list is appended and the adapter is
        // refreshed.
        vm.homeDjLSListData.observe(viewLifecycleOwner) { list: List<DJXDrama>? ->
            if (vb != null) {
                if (list == null) {
                    canPage=false
                }else{
                    canPage=true
                    myConList.addAll(list)
                    djAdapter.submitList(myConList)

                }
            }
        }
    }

    private var verticalRvScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        private var scrollToBottom = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                if (verticalRvVisibleItemCount == 0) {
                    // Computed once, on the first drag or fling. For example, first visible 0 and
                    // last visible 7 gives 7.
                    verticalRvVisibleItemCount = layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                }
                //判断是否滚动到底部
                if (scrollToBottom) {
                    // This checks whether the row one screenful before the end is laid out. With
                    // 20 items and a count of 7, that is position 12, and a non-null view triggers
                    // the next page.
                    val view = layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount)
                    if (view != null && canPage) {
                        //加载下一页数据
                        canPage = false
                            page++
                        vm.getDramaHistory(page, limit)
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a downward scroll (dy > 0) arms the bottom check, so scrolling up never loads
            // more.
            scrollToBottom = dy > 0
        }
    }

}
