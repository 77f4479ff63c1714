/*
 * Shows a horizontal strip of drama category titles above a ViewPager that holds one list page per
 * category. Titles come from the view model's homeDjTitleListData once the DJX SDK has started;
 * loadData starts the SDK and retries every 2 seconds if that fails. Selecting a title, by click
 * or on restore, sets its check flag, centres it in the strip and moves the pager to the same
 * index, so the strip and the pager adapter are both built from titleList. titleList,
 * selectedPosition, pageIndex and isDataLoaded are written to the instance-state bundle and read
 * back from it.
 */
package com.eldalin.renren.main.fragment.drama

import android.icu.util.Calendar
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bytedance.sdk.djx.DJXSdk
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentDramaHomeABinding
import com.eldalin.renren.main.activity.ZfGlActivity
import com.eldalin.renren.main.adapter.DJTitleAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.CenterSmoothScroller
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UIUtils
import com.eldalin.renren.utils.kt.ad.TTAdManagerHolder
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.TitleListVo
import com.eldalin.renren.vm.vo.UserManager

class DramaHomeFragment : BaseUiFragment<MineVM>() {
    private val vb by viewBindingFragment(FragmentDramaHomeABinding::bind)
    private var layoutManager: LinearLayoutManager? = null
    private val djTitleAdapter = DJTitleAdapter()
    private var mFragmentPagerAdapter: FragmentPagerAdapter? = null
    private var titleList: MutableList<TitleListVo> = mutableListOf()
    /**
     * Reset to 1 on every selection and carried through the saved-state bundle.
     */
    private var pageIndex = 1
    /**
     * Index of the chosen title; it is reapplied when a new list arrives, but only if it is still
     * below the list size.
     */
    private var selectedPosition = 0
    private var isDataLoaded = false // 标记数据是否已加载
    private var isLoadingData = false // 避免重复加载
    init {
        // The listener is set here because the adapter exists from field initialisation on. Null
        // items are ignored, and the strip is updated before the pager is moved.
        djTitleAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.getItem(position) as TitleListVo? != null) {
                setTitleListView(position)
                switchPage(position)
            }
        }
    }

    companion object {
        fun newInstance(): DramaHomeFragment {
            return DramaHomeFragment()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_drama_home_a

    override fun onInitView(savedInstanceState: Bundle?) {
        // 先处理状态恢复
        savedInstanceState?.let { restoreState(it) }
        
        vb?.ivLogo?.let {
            OptimizedImageLoader.loadSmallIcon(requireContext(), R.mipmap.logo, it, 30)
        }

        vb?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            spTypeView.layoutManager = layoutManager
            spTypeView.adapter = djTitleAdapter
            btnSearchEsp.isFocusable = false

            // 日期选择
            val dateStart: Calendar = Calendar.getInstance()
            // Together with the following fields, this sets the calendar to midnight on January 1
            // of the current year.
            dateStart[Calendar.MONTH] = 0 //Calendar对象默认一月为0,一月 = 0 ,六月 = 5
            dateStart[Calendar.DAY_OF_MONTH] = 1 //设置日为当月1日
            dateStart[Calendar.HOUR_OF_DAY] = 0 //时
            dateStart[Calendar.MINUTE] = 0 //分
            dateStart[Calendar.SECOND] = 0 //秒
            dateStart[Calendar.MILLISECOND] = 0 //毫秒
        }

        setOnClick()
        
        // 如果有保存的数据，直接使用；否则重新加载
        if (titleList.isNotEmpty()) {
            restoreUI()
        } else {
            loadData()
        }
        initViewPager()
    }

    /**
     * Reads the keys written by saveState. A missing list leaves titleList as it was, while an
     * exception empties it so that the view is rebuilt by a fresh load.
     */
    private fun restoreState(savedInstanceState: Bundle) {
        try {
            // 恢复标题列表
            val restoredList = savedInstanceState.getParcelableArrayList<TitleListVo>("title_list")
            restoredList?.let {
                titleList.clear()
                titleList.addAll(it)
            }

            // 恢复其他状态
            pageIndex = savedInstanceState.getInt("page_index", 1)
            selectedPosition = savedInstanceState.getInt("selected_position", 0)
            isDataLoaded = savedInstanceState.getBoolean("is_data_loaded", false)
        } catch (e: Exception) {
            Log.e("DramaHomeFragment", "Error restoring state", e)
            // 恢复失败时重置状态
            titleList.clear()
            isDataLoaded = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
    }

    // Fragment 视图状态恢复时同步恢复数据
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reads the same bundle again and replaces titleList with the saved copy.
        savedInstanceState?.let { restoreState(it) }
    }

    private fun saveState(outState: Bundle) {
        try {
            // 保存标题列表
            outState.putParcelableArrayList("title_list", ArrayList(titleList))

            // 保存其他状态
            outState.putInt("page_index", pageIndex)
            outState.putInt("selected_position", selectedPosition)
            outState.putBoolean("is_data_loaded", isDataLoaded)
        } catch (e: Exception) {
            Log.e("DramaHomeFragment", "Error saving state", e)
        }
    }

    /**
     * Rebuilds the strip and the pager from the restored list without a request. The saved index
     * is reselected only if it is still in range.
     */
    private fun restoreUI() {
        djTitleAdapter.submitList(titleList)
        updateTitleAdapter()

        initOrUpdatePagerAdapter()
        if (titleList.isNotEmpty() && selectedPosition < titleList.size) {
            setTitleListView(selectedPosition)
            switchPage(selectedPosition)
        }
    }

    /**
     * Example: if the SDK is not started, it is initialised and then started. On success the
     * categories are requested. On failure another attempt is posted 2000 ms later on the root
     * view, and no retry is scheduled if the binding is already gone.
     */
    private fun loadData() {
        if (isLoadingData) return // 防止重复调用
        isLoadingData = true
        
        if (!DJXSdk.isStartSuccess()) {
            TTAdManagerHolder.initDJX(context)
            DJXSdk.start { isSuccess, code, msg ->
                isLoadingData = false
                if (isSuccess) {
                    vm.findRequestDramaCategoryList()
                } else {
                    vb?.root?.postDelayed({ loadData() }, 2000)
                }
            }
        } else {
            isLoadingData = false
            vm.findRequestDramaCategoryList()
        }
    }
    private fun setOnClick() {
        vb?.apply {
            btnSearchEsp.setOnClickListener {
                SearchEpisodeKtFragment.start(it.context)
            }
            btnFavor.setOnClickListener {
                DramaFavorKtFragment.start(it.context)
            }
            btnEspSear.setOnClickListener {
                DramaAnnalsKtFragment.start(it.context)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        
        // An empty list, or one equal to the current titles, is ignored, so the same list emitted
        // again after view recreation does not rebuild the pager.
        vm.homeDjTitleListData.observe(viewLifecycleOwner) { data ->
            vb?.let { binding ->
                data?.let { list ->
                    if (list.isNotEmpty() && titleList != list) {
                        titleList = list.toMutableList()
                        djTitleAdapter.submitList(titleList)
                        updateTitleAdapter()
                        initOrUpdatePagerAdapter()
                        
                        // 恢复之前的选择状态
                        if (selectedPosition < titleList.size) {
                            setTitleListView(selectedPosition)
                            switchPage(selectedPosition)
                        }
                    }
                }
            }
        }
        
        // A user whose status is "hidden" is logged out. For any other user, the notify list is
        // sent. If switch_material is 1 and the user's account field is empty, ZfGlActivity is
        // opened. Errors from this step are logged and not rethrown.
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            if (user != null && user.user_id != 0) {
                if ("hidden" == user.status) {
                    Func.setLogout(requireActivity())
                } else {
                    try {
                        Api.notifylist(activity, ConfigManager.getInstance().config.notify)
                        if (ConfigManager.getInstance().config.switch_material == 1 && 
                            TextUtils.isEmpty(UserManager.getInstance().alipayaccount)) {
                            Func.goToActivity(requireActivity(), ZfGlActivity::class.java, false)
                        }
                    } catch (e: Exception) {
                        Log.e("DramaHomeFragment", "Error in user info observer", e)
                    }
                }
            }
        }
    }

    /**
     * A position of -1 skips the scroll but still clears every check flag, because no index
     * matches it.
     */
    private fun setTitleListView(position: Int) {
        selectedPosition = position
        
        if (position != -1) {
            val smoothScroller: RecyclerView.SmoothScroller =
                CenterSmoothScroller(vb?.spTypeView?.context)
            smoothScroller.targetPosition = position
            layoutManager?.startSmoothScroll(smoothScroller)
        }
        pageIndex = 1

        titleList.forEachIndexed { index, titleListVo ->
            titleListVo.setCheck(if (index == position) 1 else 0)
        }
        djTitleAdapter.submitList(titleList)
    }

    /**
     * Dropping the adapter reference makes the next view creation build a new adapter on
     * childFragmentManager. Clearing viewPager.adapter detaches the old pages from this view.
     */
    override fun onDestroyView() {
        saveState(Bundle())
        mFragmentPagerAdapter = null
        vb?.viewPager?.adapter = null
        super.onDestroyView()
        if (StringsUtils.isNotNull(view)) {
            UIUtils.removeFromParent(view)
        }
    }

    private fun initViewPager() {
        vb?.viewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // If the pager loses its adapter while titles exist, the stored adapter is attached
            // again.
            addOnAdapterChangeListener { _, _, _ ->
                if (adapter == null && titleList.isNotEmpty() && mFragmentPagerAdapter != null) {
                    adapter = mFragmentPagerAdapter
                }
            }
        }
    }
    
    private fun updateTitleAdapter() {
        // Submitting a copy gives the adapter a new list instance, and the layout animation is
        // then replayed on the strip.
        djTitleAdapter.submitList(titleList.toList())
        vb?.spTypeView?.scheduleLayoutAnimation()
    }
    
    /**
     * The first call creates the adapter and attaches it. Later calls only swap its data, which
     * keeps the same FragmentStatePagerAdapter bound to the pager.
     */
    private fun initOrUpdatePagerAdapter() {
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = FragmentPagerAdapter(childFragmentManager, titleList)
            vb?.viewPager?.adapter = mFragmentPagerAdapter
        } else {
            mFragmentPagerAdapter?.updateData(titleList)
        }
    }
    
    private fun switchPage(position: Int) {
        // Bounds are checked against the adapter count, so this does nothing before an adapter
        // exists, because the count then defaults to 0.
        if (position >= 0 && position < (mFragmentPagerAdapter?.count ?: 0)) {
            vb?.viewPager?.setCurrentItem(position, true)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // 只在确实需要时才重新加载数据
        if (titleList.isEmpty() && DJXSdk.isStartSuccess()) {
            loadData()
        }
    }
    
    inner class FragmentPagerAdapter(fm: FragmentManager, private var mList: List<TitleListVo>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        
        fun updateData(newList: List<TitleListVo>) {
            mList = newList
            notifyDataSetChanged()
        }
        
        override fun getItem(position: Int): Fragment {
            // Page 0 is always given the key "0" instead of its title's name, and every other page
            // gets its title's name.
            return if (position == 0) DramaHomeListFragment.newInstance("0") else DramaHomeListFragment.newInstance(
                mList[position].name
            )
        }

        override fun getCount(): Int = mList.size

        override fun getItemPosition(`object`: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged recreate every page, so
            // updateData rebuilds each page from the new list.
            return POSITION_NONE
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // 捕获并处理恢复状态时的异常
            try {
                // An IllegalStateException thrown while restoring page state is logged and not
                // rethrown.
                super.restoreState(state, loader)
            } catch (e: IllegalStateException) {
                // 记录错误但不崩溃
                Log.e("PagerAdapter", "Fragment restoreState failed", e)
            }
        }
    }
}
