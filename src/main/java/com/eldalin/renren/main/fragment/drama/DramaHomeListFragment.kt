/*
 * Shows a three-column grid of dramas for one category, loaded through DramaListVM. The category
 * comes from the fragment arguments in onCreate, can be replaced by saved state in onInitView, and
 * is then copied into vm.type before any load starts. initTagsView initialises and starts the
 * drama SDK, and it triggers vm.refreshData only after the SDK reports success. Clicking an item
 * puts the drama into DramaDetailActivity's static fields and then opens the detail screen.
 */
package com.eldalin.renren.main.fragment.drama

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FmHomeListBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.base.BaseListFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.GridSpaceItemDecoration
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder
import com.eldalin.renren.v2.ext.dp
import com.eldalin.renren.vm.vo.ConfigManager

class DramaHomeListFragment : BaseListFragment<DramaListVM, DJXDrama>() {
    companion object {
        /**
         * The category is stored in the arguments under the same "category" key that onCreate and
         * onSaveInstanceState use.
         */
        fun newInstance(category: String) = DramaHomeListFragment().apply {
            arguments = Bundle().apply {
                putString("category", category)

            }
        }
    }

    val vb by FragmentViewBindingProperty {
        FmHomeListBinding.bind(requireChildView())
    }

    /**
     * "0" is the default, and DramaListVM treats it as the recommended feed rather than a real
     * category.
     */
    var category: String = "0"


    override fun createAdapter(): DJSpAdapter {

        return DJSpAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                MovieDetailActivity.startDramaDetailActivity(context)
            }
        }
    }


    override fun createLayoutManager(): GridLayoutManager? {
        // The span count of 3 matches the column count given to GridSpaceItemDecoration in
        // onInitView.
        return GridLayoutManager(context, 3)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        if (savedInstanceState != null) {
            // onCreate has already read the category from the arguments, so a saved value takes
            // priority over it.
            category = savedInstanceState.getString("category", category)
        }
        // This has to run before initTagsView, because that method can trigger refreshData and the
        // request reads vm.type.
        vm.type = category
        recyclerView?.let {
            it.addItemDecoration(GridSpaceItemDecoration(3, 5.dp, 5.dp))
            it.setPadding(
                resources.getDimension(R.dimen.common_padding).toInt(),
                0,
                resources.getDimension(R.dimen.common_padding).toInt(),
                0
            )
        }
        initTagsView()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("category", category)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceState.getSerializable("category")
        }
        arguments?.let {
            // If the key is missing, the category falls back to "0", the recommended feed.
            category = it.getString("category", "0")
        }
    }

    fun initTagsView() {
        activity?.let {
            Api.notifylist(it, ConfigManager.getInstance().config.notify)
        }
        // The SDK is initialised only if it has not started yet, but DJXSdk.start below is called
        // either way.
        if (!DJXSdk.isStartSuccess()) {
            context?.let {
                TTAdManagerHolder.initDJX(it)
            }
        }
        // Retry starting the SDK every 2 seconds until it succeeds
        DJXSdk.start { isSuccess, errorMsg, error ->
            if (isSuccess) {
                // The refresh is posted through the view, so if the view is already gone (null),
                // no load is triggered.
                view?.postDelayed({
                    vm.refreshData()
                }, 100)
            } else {
                view?.postDelayed({
                    initTagsView()
                }, 2000)
            }
        }
        // Every emission of showLoading, whatever its value, ends the pull-to-refresh animation.
        vm.uc?.showLoading?.observe(viewLifecycleOwner) {
            vb.refreshLayout.finishRefresh()
        }


    }


    override fun getLayoutResId(): Int = R.layout.fm_home_list

}
