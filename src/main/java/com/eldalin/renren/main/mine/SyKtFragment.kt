/*
 * Shows a set of totals plus a paged list of UseGolBean rows, filled from MineVM's getUseDayGol
 * result and extended as the user scrolls down. onInitView sets up the RecyclerView and the scroll
 * listener, then calls setOnClick, which may load an interstitial and wires the two team-total
 * views. initViewObservable requests the first data and observes it. The paging state (page,
 * limit, canPage, userid and the cached visible count) lives in the companion object, so every
 * instance shares it and it outlives the fragment. The scroll listener and onItemClicked advance
 * or reset that state, and the observer appends each returned page to myConList.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBinding
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityStatisticsSyBinding
import com.eldalin.renren.main.adapter.WdSyAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.UseGolBean
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SyKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {

    val vb by viewBinding(ActivityStatisticsSyBinding::bind)

    /**
     * Accumulates rows across pages: the observer appends to it, onItemClicked clears it, and it
     * is the list handed to conAdapter.
     */
    val myConList: MutableList<UseGolBean> = mutableListOf()

    val conAdapter = WdSyAdapter()

    /**
     * These fields are static, so they keep their values across fragment instances; only page is
     * reset in onInitView.
     */
    companion object {
        // Visible span (last minus first visible position), measured on the first drag while it is
        // still zero and then reused for the bottom check.
        var verticalRvVisibleItemCount = 0
        var page = 1
        var limit = 300
        var backType = 1
        var time = ""
        var userid = ""
        var canPage = true

        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, SyKtFragment::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_statistics_sy

    override fun onInitView(savedInstanceState: Bundle?) {
        // Restarts from the first page because page is static and may still hold a value from an
        // earlier screen.
        page = 1
        vb?.apply {
            Func.backIcon(requireActivity())
            rvContentList.layoutManager = LinearLayoutManager(requireContext())
            rvContentList.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            rvContentList.adapter = conAdapter
            // 添加滑动监听器
            rvContentList.addOnScrollListener(verticalRvScrollListener)
        }

        setOnClick()
    }

    fun setOnClick() {
        vb?.apply {

            // The interstitial is loaded only when this config flag equals 1.
            if (ConfigManager.getInstance().config.sigmob_interstitial == 1) {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            }
            // The two team-total views open SyTdKtFragment only when either check passes;
            // otherwise they get no click listener.
            if (StringsUtils.get1553MainShow() || StringsUtils.get1576MainShow()) {
                h312.setOnClickListener {
                     SyTdKtFragment.start(requireContext())
                }
                h412.setOnClickListener {
                    SyTdKtFragment.start(requireContext())
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // clH4 keeps its layout visibility unless the config flag is 1.
        if (ConfigManager.getInstance().config.swithdrsi == 1) {
            vb?.clH4?.visibility = View.VISIBLE
        }
        vm.getUseDayGol()
        vm.getUseDayGol.observe(viewLifecycleOwner) {
            vb?.apply {
                if (it != null) {
                    h31.text=it.text1
                    h41.text = it.talgod
                    h51.text = it.usegod
                    h61.text = it.text2
                    h52.text = it.tamgod
                    h62.text = it.text3
                    h53.text = it.puigod
                    h63.text = it.text4
                    // The team totals are overwritten only when a team label is present, so
                    // otherwise the earlier text stays.
                    if (!TextUtils.isEmpty(it.tatol_teamtext)) {
                        h312.text=it.tatol_teamtext
                        h412.text = it.tatol_teamgold
                    }
                    canPage=true
                    // An empty non-null page ends paging. A null list keeps paging on but adds no
                    // rows, and a null result turns paging off.
                    if (it.list != null && it.list.data.size == 0) {
                        canPage = false
                    } else {
                        canPage = true
                        it.list?.data?.let {
                            myConList.addAll(it)
                        }
                        conAdapter.setTextString(it.text2, it.text3, it.text4)
                            conAdapter.submitList(myConList)
                    }
                }else{
                    canPage=false
                }

            }
        }

    }

    var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // Set by onScrolled: true when the latest scroll delta had dy > 0.
            private var scrollToBottom = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    if (scrollToBottom) {
                        // Loads more once the item one visible span before the end is laid out.
                        // For example, with 50 items and a cached span of 8, the check fires when
                        // position 41 is attached. Every further event while that item is attached
                        // and canPage is true sends another request, because canPage changes only
                        // when a result arrives.
                        if (layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount) != null) {
                            if (canPage) {
                                // 加载下一页数据
                                page++
                                XLogUtils.d("滑动 $page")
                                vm.getTeamListCon(
                                    getFormattedYearMonth(),
                                    limit,
                                    page,
                                    userid,
                                )
                            }

                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollToBottom = dy > 0
            }
        }


    /**
     * Returns the current month in the default locale as a four-digit year, a dash and a two-digit
     * month. The logged value and the returned value come from two separate Date objects.
     */
    fun getFormattedYearMonth(): String {
        // 定义日期格式
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault()) // 使用系统默认语言环境
        // 获取当前时间
        val currentDate = Date()
        // 格式化当前时间并返回
        XLogUtils.d("当前时间：" + dateFormat.format(currentDate))
        return dateFormat.format(Date())
    }


    /**
     * Starts a new query for the typed id: it clears the rows, resets to page 1 and re-enables
     * paging before the request. It passes time rather than the current month used by the scroll
     * path.
     */
    override fun onItemClicked(editText: EditText?) {
        userid = editText?.text.toString()
        myConList.clear()
        page = 1
        canPage = true
        vm.getTeamListCon(time, limit, page, userid)
    }

}
