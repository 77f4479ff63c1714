/*
 * Shows a list of TdGlLbBean items for one category, using a TdRyLbAdapter and a vertical
 * LinearLayoutManager. The category comes in through newInstance, survives recreation under the
 * "category" key and becomes the view model's type during view setup.
 */
package com.eldalin.renren.main.mine

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.LayoutBaseListBinding
import com.eldalin.renren.main.adapter.TdRyLbAdapter
import com.eldalin.renren.main.base.BaseListFragment
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.vm.TdRyLbVM
import com.eldalin.renren.vm.vo.TdGlLbBean
import kotlin.properties.Delegates

class TdRyLbKtFragment: BaseListFragment<TdRyLbVM, TdGlLbBean> {
    /**
     * Delegates.notNull throws if read before it is set, so the category must come from the
     * constructor or from the saved-state restore before onInitView reads it.
     */
    var category by Delegates.notNull<Int>()
    val vb by FragmentViewBindingProperty { LayoutBaseListBinding.bind(requireChildView()) }

    constructor() : super()

    constructor(categoryData: Int) : this() {
        category = categoryData
    }

    companion object {
        fun newInstance(category: Int) = TdRyLbKtFragment(category)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads back the value written in onSaveInstanceState; the is-check skips the
            // assignment when the key is absent or holds another type.
            val categoryObject = savedInstanceState.getSerializable("category")
            if (categoryObject is Int) {
                category = categoryObject
            }
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.layout_base_list
    }


    override fun createAdapter(): TdRyLbAdapter {
        return TdRyLbAdapter()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext())

    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        recyclerView.addItemDecoration(MarginItemDecoration(16, 10, 16, 10))
        // Pads left, top and right by common_padding, with no bottom padding.
        recyclerView.setPadding(resources.getDimension(R.dimen.common_padding).toInt(), resources.getDimension(R.dimen.common_padding).toInt(), resources.getDimension(R.dimen.common_padding).toInt(), 0)
        vm.type = category

        initTagsView()

    }

    fun initTagsView() {
        // Any showLoading emission, whatever its value, ends the refresh animation; a null uc or
        // showLoading means nothing is observed.
        vm.uc?.showLoading?.observe(viewLifecycleOwner) {
            vb.refreshLayout.finishRefresh()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("category", category)
    }
}
