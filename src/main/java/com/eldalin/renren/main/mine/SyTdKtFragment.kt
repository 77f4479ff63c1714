/*
 * Shows a paged list of UseGolBean rows in a RecyclerView, fed by the view model's getUseDayGol
 * LiveData. onInitView wires up the list and then calls setOnClick, which may preload an
 * interstitial ad. initViewObservable appends each delivered page to myConList and resubmits it
 * along with three header texts. The scroll listener and onItemClicked both request rows through
 * getTeamListCon, and the observer stops paging when a response is null or its page is empty.
 * Paging state lives in the companion object, so every instance of this fragment shares it.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityStatisticsTdsyBinding
import com.eldalin.renren.main.adapter.TdSyAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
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

class SyTdKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {
    val vb by viewBindingFragment(ActivityStatisticsTdsyBinding::bind)
    /**
     * Collects rows across pages and is handed to the adapter again after each append; only
     * onItemClicked empties it.
     */
    val myConList: MutableList<UseGolBean> = mutableListOf()
    val conAdapter = TdSyAdapter()
    override fun getLayoutResId(): Int {
        return R.layout.activity_statistics_tdsy
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Resets the shared page counter, which would otherwise keep its value from an earlier
        // instance.
        page = 1
        vb?.apply {
            Func.backIcon(requireActivity())

            rvContentList.layoutManager = LinearLayoutManager(requireContext())
            rvContentList.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            rvContentList.adapter = conAdapter
            rvContentList.addOnScrollListener(verticalRvScrollListener)

        }
        setOnClick()
    }

    fun setOnClick() {
        if (vb == null) return

        // The interstitial is preloaded only when the config flag is exactly 1.
        if (ConfigManager.getInstance().getConfig().getSigmob_interstitial()==1) {
            SigmobAdManage.getInstance().TobidloadAdinterstitialAd(getActivity())
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        val teamMonthGol = vm.getTeamMonthGol()
        val useDayGol = vm.getUseDayGol

        useDayGol.observe(viewLifecycleOwner) {
            vb?: return@observe
            // A null response stops page requests until onItemClicked turns paging back on.
            if (it == null){
                canPage = false
            }else{
                canPage = true
                // An empty data list marks the last page, while a null list falls to the else
                // branch, which adds no rows but still updates the texts and resubmits.
                if (it.list!=null && it.list.data.size==0){
                    canPage = false
                }else{
                    canPage = true
                    it.list?.data?.let { it1 -> myConList.addAll(it1) }
                    conAdapter.apply {
                        setTextString(it.own_goldtext,it.puid_goldtext,it.team_goldtext)
                        submitList(myConList)
                    }
                }

            }
        }
    }


    /**
     * These values live in the companion object, so all instances share them and they outlast the
     * fragment; limit is the page size sent with every request.
     */
    companion object {
        var page: Int = 1
        var limit: Int = 300
        var backType: Int = 1
        var time: String = ""
        var userid: String = ""
        var canPage = true
        var verticalRvVisibleItemCount = 0
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, SyTdKtFragment::class.java)
        }
    }

    // Loads the next page once a downward scroll brings the end of the list into view
    var verticalRvScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Set by onScrolled, and true only when the last scroll moved downward (dy > 0).
        private var scrollToBottom = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // 滑动停止
                }

                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (verticalRvVisibleItemCount == 0) {
                        verticalRvVisibleItemCount =
                            layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                    }
                    // Fires when the row one screen above the end is laid out; for example, with
                    // 300 items and a count of 8, position 291 must be on screen.
                    if (scrollToBottom && layoutManager!!.findViewByPosition(
                            layoutManager.itemCount - 1 - verticalRvVisibleItemCount
                        ) != null
                    ) {
                        if (canPage) {
                            page++
                            XLogUtils.d("滑动 $page")
                            vm.getTeamListCon(formattedYearMonth, limit, page, userid)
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

    val formattedYearMonth: String
         get() {
            // Formats the device's current date as four-digit year, dash, two-digit month, with a
            // new formatter built on every read.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val currentDate: Date = Date()
            XLogUtils.d("当前时间：" + sdf.format(currentDate))
            return sdf.format(currentDate)
        }

    override fun onItemClicked(text: EditText?) {
        // A null EditText yields the string "null", because toString is called on a nullable
        // value.
        userid = text?.text.toString()
        // Resets rows and paging so the new user id starts at page 1, and this request sends the
        // shared time value instead of formattedYearMonth.
        myConList.clear()
        page=1
        canPage=true
        vm.getTeamListCon(time, limit, page, userid)
    }
}
