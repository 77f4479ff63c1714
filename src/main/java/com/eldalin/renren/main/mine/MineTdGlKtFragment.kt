/*
 * Shows one category of YeGlItem entries in a list set up through BaseListFragment and TdTxVM. The
 * category comes from newInstance and is written out in onSaveInstanceState. When the system
 * recreates the fragment through the no-argument constructor, onCreate reads the category back,
 * and onInitView then passes it to the view model as type. Each showLoading emission ends the
 * pull-to-refresh animation.
 */
package com.eldalin.renren.main.mine

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.LayoutBaseListBinding
import com.eldalin.renren.main.adapter.TdGlTxAdapter
import com.eldalin.renren.main.base.BaseListFragment
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.vm.TdTxVM
import com.eldalin.renren.vm.vo.YeGlItem
import kotlin.properties.Delegates

class MineTdGlKtFragment() : BaseListFragment<TdTxVM, YeGlItem>() {
    /**
     * Reading this before a value is assigned throws IllegalStateException.
     */
    var category by Delegates.notNull<Int>()
    val vb by FragmentViewBindingProperty {
        LayoutBaseListBinding.bind(requireChildView())
    }

    constructor(categoryData: Int) : this(){
        category=categoryData
    }

    companion object {
        fun newInstance(category: Int) = MineTdGlKtFragment(category)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            val valueType=it.getSerializable("category")
            // Only an Int stored under "category" is accepted; any other value leaves category as
            // the constructor set it, or unassigned.
            if (valueType is Int){
                category=valueType
            }
        }
    }
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        recyclerView.addItemDecoration(MarginItemDecoration(16,10,16,10))
        // Left, top and right get common_padding, and bottom stays 0.
        recyclerView.setPadding(
            resources.getDimension(R.dimen.common_padding).toInt(),
            resources.getDimension(R.dimen.common_padding).toInt(),
            resources.getDimension(R.dimen.common_padding).toInt(),
            0
        )
        // This needs category to be assigned already, either by the constructor or by the restore
        // in onCreate.
        vm.type = category
        initTagsView()
    }

    fun initTagsView() {
        vm.uc?.showLoading?.observe(viewLifecycleOwner, Observer {
            vb.refreshLayout.finishRefresh()
        })
    }



    override fun createAdapter(): TdGlTxAdapter{
        return TdGlTxAdapter()
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_base_list
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("category", category)
    }
}
