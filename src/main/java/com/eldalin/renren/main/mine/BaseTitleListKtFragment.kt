/*
 * Hosts a screen with a horizontal title strip above a ViewPager, whose pages depend on the
 * "key_id" argument. The launch type is read lazily from that argument. It fills typeList, which
 * feeds both the title adapter and the pager adapter. Tapping a title moves the pager, and swiping
 * the pager highlights and centers the matching title, so the two views stay in step in both
 * directions. The views must be set up before loadData pushes the titles into them.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBaseTitleListBinding
import com.eldalin.renren.main.adapter.MbTitleAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.CenterSmoothScroller
import com.eldalin.renren.utils.Func
import com.eldalin.renren.vm.MineVM
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity

class BaseTitleListKtFragment : BaseUiFragment<MineVM>() {

    /**
     * Stays null when the fragment has no arguments. Only the value "3" gets titles, a toolbar
     * label and real pages; any other value leaves both lists empty.
     */
    val bType by lazy { arguments?.getString("key_id") }
    private var isViewPagerScrolling = false
    private var mFragmentPagerAdapter: FragmentPagerAdapter? = null
    private var shopTitleListData: MutableList<Any> =mutableListOf()

    /**
     * Shared with the title RecyclerView and emptied in onDestroyView.
     */
    val viewPool by lazy { RecyclerView.RecycledViewPool() }
    companion object {
        @JvmStatic
        fun start(context: Context?, type: String) {
            val bundle = Bundle().apply {
                putString("key_id", type)
            }
            BaseFmContainerActivity.startFragment(context, BaseTitleListKtFragment::class.java, bundle)
        }
    }
    /**
     * The pager adapter keeps a reference to this same list, so clearing or refilling it changes
     * the pager's count before notifyDataSetChanged runs.
     */
    private var typeList= mutableListOf<String>()
    val vb by viewBindingFragment(FragmentBaseTitleListBinding::bind)
    /**
     * A tap highlights and centers the title, then drives the pager. The page change then fires
     * onPageSelected, which applies the same index again.
     */
    private val titleAdapter = MbTitleAdapter().apply {
        setOnItemClickListener { _, _, position ->
            if (position != RecyclerView.NO_POSITION) {
                isViewPagerScrolling = true
                currentIndex = position
                val smoothScroller = CenterSmoothScroller(requireContext()).apply {
                    targetPosition = position
                }
                (vb?.rankTypeView?.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
                switchPage(position)  // 确保更新 ViewPager
                // Clears the flag 300 ms after the tap, long enough for the smooth scroll to
                // start.
                vb?.rankTypeView?.postDelayed({ isViewPagerScrolling = false }, 300)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_base_title_list

    /**
     * loadData runs last because it hands the titles to the RecyclerView and ViewPager that the
     * earlier calls configure.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        initToolbar()
        initTitleRecyclerView()
        initViewPager()
        loadData()
    }

    override fun initViewObservable() {
        super.initViewObservable()

    }

    /**
     * Removes the page listener and detaches the adapter before super. This stops the pager from
     * calling back into a destroyed view.
     */
    override fun onDestroyView() {
        vb?.viewPager?.clearOnPageChangeListeners()
        vb?.viewPager?.adapter = null
        mFragmentPagerAdapter = null
        typeList.clear()
        viewPool.clear()
        super.onDestroyView()
    }

    fun initToolbar() {
        vb?.baseTitleLayout?.titleBar?.apply {
            // With type "3" the title is the rank string; otherwise it is left blank.
            text = if (bType == "3")  getString(R.string.welfare_rank) else ""
        }
        Func.backIcon(requireActivity())
    }

    fun loadData() {
        when (bType) {
            "3" -> initRankListTitles()
        }
    }

    /**
     * Three titles, so the pager reports a count of 3 and gets pages 0 to 2.
     */
    fun initRankListTitles() {
        typeList.clear()
        typeList.addAll(
            listOf(
                getString(R.string.rank_a),
                getString(R.string.rank_b),
                getString(R.string.rank_c),
            )
        )
        updateTitleAdapter()
        initOrUpdatePagerAdapter()  // 更新Pager数据
    }

    /**
     * The first call builds the adapter around the typeList reference. Later calls refresh it, and
     * both paths reattach it to the ViewPager.
     */
    fun initOrUpdatePagerAdapter() {
        if (mFragmentPagerAdapter == null) {
            mFragmentPagerAdapter = FragmentPagerAdapter(childFragmentManager, typeList)
        } else {
            mFragmentPagerAdapter?.updateData(typeList)
        }
        vb?.viewPager?.adapter = mFragmentPagerAdapter
    }


    fun updateTitleAdapter() {
        // toList() passes a snapshot, so later clears of typeList do not change the list already
        // handed to the title adapter.
        titleAdapter.submitList(typeList.toList())
        vb?.rankTypeView?.scheduleLayoutAnimation()
    }

    fun initTitleRecyclerView() {
        vb?.rankTypeView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                recycleChildrenOnDetach = true
            }
            adapter = titleAdapter
            setRecycledViewPool(viewPool)
        }
    }

    fun initViewPager() {
        vb?.viewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit=1
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Runs for both swipes and programmatic switches, so the highlighted title always
                // follows the visible page.
                override fun onPageSelected(position: Int) {
                    Log.d("onPageScrolled1", "onPageScrolled: $position")
                    // 总是更新选中状态
                    titleAdapter.currentIndex = position
                    val smoothScroller = CenterSmoothScroller(requireContext()).apply {
                        targetPosition = position
                    }
                    (vb?.rankTypeView?.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
                }

                // DRAGGING sets the flag right away. IDLE clears it 100 ms later, after the
                // settle.
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager.SCROLL_STATE_IDLE -> {
                            // 延迟重置滚动状态
                            vb?.rankTypeView?.postDelayed({
                                isViewPagerScrolling = false
                            }, 100)
                        }
                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            isViewPagerScrolling = true
                        }
                    }
                }
            })
        }
    }

    fun switchPage(position: Int) {
        // With no adapter the count is 0, so every position is ignored. With 3 titles, position 3
        // is rejected while 2 is accepted.
        if (position >= 0 && position < (mFragmentPagerAdapter?.count ?: 0)) {
            vb?.viewPager?.setCurrentItem(position, true)
        }
    }

    /**
     * Declared inner so getItem can read the outer bType.
     */
    inner class FragmentPagerAdapter(
        fm: FragmentManager,
        private var mList: List<String>
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        fun updateData(newList: List<String>) {
            mList = newList
            notifyDataSetChanged()
        }

        /**
         * For type "3", positions 0, 1 and 2 map to their own fragments, and position 3 or above
         * gets the no-data page. Every other type gets the no-data page at every position.
         */
        override fun getItem(position: Int): Fragment {
            return when {
                bType=="3" -> {
                    when (position) {
                        0 -> TdGlLbKtFragment.newInstance(position)
                        1 -> TdRyLbKtFragment.newInstance(position)
                        2 -> MineTdGlKtFragment.newInstance(position)
                        else -> BaseNoDataKtFragment.newInstance(position)
                    }
                }
                else -> BaseNoDataKtFragment.newInstance(position)
            }
        }

        override fun getCount(): Int = mList.size  // 使用 mList.size

        // 返回 POSITION_NONE 以支持动态更新
        override fun getItemPosition(`object`: Any): Int {
            // Makes notifyDataSetChanged rebuild every page instead of reusing the old fragments.
            return POSITION_NONE
        }
    }
}
