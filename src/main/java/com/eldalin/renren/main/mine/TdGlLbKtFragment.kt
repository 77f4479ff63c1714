/*
 * Shows one category of TdGlLbBean rows in a list that BaseListFragment provides, along with its
 * view model and refresh layout. The category arrives through newInstance, is saved to and
 * restored from instance state, and becomes the view model's type in onInitView. A loading
 * observer ends the refresh animation.
 */
package com.eldalin.renren.main.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.LayoutBaseListBinding
import com.eldalin.renren.main.adapter.TdGlLbAdapter
import com.eldalin.renren.main.base.BaseListFragment
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.vm.TdGlLbVM
import com.eldalin.renren.vm.vo.TdGlLbBean
import kotlin.properties.Delegates

class TdGlLbKtFragment() : BaseListFragment<TdGlLbVM?, TdGlLbBean?>() {
    /**
     * Reading this before it is assigned throws, so the constructor or onCreate must set it before
     * onInitView.
     */
    var category by Delegates.notNull<Int>()
    val vb by FragmentViewBindingProperty { LayoutBaseListBinding.bind(requireChildView()) }

    constructor(categoryData: Int) : this() {
        category = categoryData
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun createAdapter(): TdGlLbAdapter {
        return TdGlLbAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_base_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Recreation uses the no-argument constructor, so the value is restored here; if the
            // key is missing or not an Int, category stays unset.
            category = savedInstanceState.getSerializable("category") as? Int ?: return
        }
    }


    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        recyclerView.addItemDecoration(
            MarginItemDecoration(
                16,
                10,
                16,
                10
            )
        )
        // Pads the left, top and right by common_padding and leaves the bottom at 0.
        recyclerView.setPadding(
            resources.getDimension(R.dimen.common_padding).toInt(),
            resources.getDimension(R.dimen.common_padding).toInt(),
            resources.getDimension(R.dimen.common_padding).toInt(),
            0
        )
        vm.type = category
        initTagsView()
    }

    fun initTagsView() {
        // Every showLoading emission ends the refresh, whatever value it carries.
        vm.uc?.showLoading?.observe(viewLifecycleOwner) { vb.refreshLayout.finishRefresh() }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("category", category)
    }

    companion object {
        fun newInstance(category: Int): TdGlLbKtFragment {
            return TdGlLbKtFragment(category)
        }
    }
}
