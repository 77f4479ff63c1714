/*
 * Shows a team statistics screen: the user's identity, team summary numbers, a list from the
 * summary's withdsite field, and a month-filtered, paged list of team records. onInitView attaches
 * the two RecyclerViews and loads icons, then setOnClick attaches navigation and the month picker,
 * while initViewObservable observes the user, the summary and the team list. The month dialog, the
 * search callback and the scroll listener all reset or advance the same companion fields before
 * calling vm.getTeamListCon. Each result reaching the teamlistData observer is appended to
 * myConList, which is resubmitted to conAdapter.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityStatisticsNewBinding
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.adapter.AdTdGlLbAdapter
import com.eldalin.renren.main.adapter.YqAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.MyTextWatcher
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.Utils
import com.eldalin.renren.utils.dialog.TimeSelectDialog
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.TdBean
import com.eldalin.renren.vm.vo.TdLbAdBean
import com.eldalin.renren.vm.vo.TdNrBean
import com.eldalin.renren.vm.vo.User
import com.eldalin.renren.vm.vo.YqBean
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements CustomAdapterCallback so the search field's MyTextWatcher can call back into
 * onItemClicked.
 */
class StatisticsKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {

    /**
     * Both delegates bind through requireView(), which throws if no view exists, so vb must only
     * be read between view creation and destruction. The branch picks the delegate by whether this
     * instance is a DialogFragment.
     */
    val vb: ActivityStatisticsNewBinding? by if ((this as Any) is DialogFragment) {
        DialogFragmentViewBindingProperty<ActivityStatisticsNewBinding> { fragment: DialogFragment ->
            ActivityStatisticsNewBinding.bind(fragment.requireView())
        }
    } else {
        FragmentViewBindingProperty<ActivityStatisticsNewBinding> { fragment: Fragment ->
            ActivityStatisticsNewBinding.bind(fragment.requireView())
        }
    }

    /**
     * Holds every page loaded for the current month and userid; the same list instance is
     * resubmitted to conAdapter after each change.
     */
    val myConList = mutableListOf<TdLbAdBean>()
    val conAdapter = AdTdGlLbAdapter()

    val yqAdapter = YqAdapter()
    override fun getLayoutResId(): Int {
        return R.layout.activity_statistics_new
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        vb?.run {
            if (StringsUtils.get1515MainShow()) ivH1.visibility = View.GONE
            // rvContentList shows the summary's withdsite list through yqAdapter.
            rvContentList.layoutManager = LinearLayoutManager(requireContext())
            rvContentList.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            rvContentList.adapter = yqAdapter

            // rvContentList1 shows the paged team records, and its scroll listener requests
            // further pages.
            rvContentList1.layoutManager = LinearLayoutManager(requireContext())
            rvContentList1.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            rvContentList1.adapter = conAdapter
            rvContentList1.addOnScrollListener(verticalRvScrollListener)

            context?.let {
                val loader = OptimizedImageLoader
                loader.loadSmallIcon(it, R.mipmap.yq_bg, ivH1, 300)
                loader.loadSmallIcon(it, R.mipmap.fudai, h311, 30)
                loader.loadSmallIcon(it, R.mipmap.ic_yq_wdtd, h312, 30)
                loader.loadSmallIcon(it, R.mipmap.pah, h313, 30)
            }
        }
        setOnClick();
    }

    fun setOnClick() {
        vb?.let {
            // The interstitial is loaded only when the config flag equals 1; other values skip it.
            if (ConfigManager.getInstance().getConfig().sigmob_interstitial == 1) {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            }
            it.backIcon.setOnClickListener { requireActivity().finish() }
            it.tvH42.setOnClickListener { Func.click_kefu(requireActivity()) }
            it.h313.setOnClickListener { Func.click_kefu(requireActivity()) }
            it.h323.setOnClickListener { Func.click_kefu(requireActivity()) }
            it.h321.setOnClickListener { YeGlMxKtFragment.start(it.context) }
            it.h311.setOnClickListener { YeGlMxKtFragment.start(it.context) }
            it.h322.setOnClickListener { WdTdKtFragment.start(it.context) }
            it.h312.setOnClickListener { WdTdKtFragment.start(it.context) }

            it.ivYq.setOnClickListener { v: View? ->
                Func.goToActivity(
                    requireActivity(),
                    YaoqingActivity::class.java,
                    false
                )
            }
            // Opens the month picker with the current time plus a "-00" day part, since time holds
            // only year and month.
            it.tvTime.setOnClickListener {
                Utils.runOnUiThread {
                    TimeSelectDialog.showDialog(requireActivity(),
                        time + "-00"
                        ,
                        "取消",
                        "确定",
                        object : TimeSelectDialog.OnButtonClicked {
                            override fun onClicked(isLeft: Boolean, dialog: TimeSelectDialog?) {
                                // The new month is applied only when isLeft is true; the dialog is
                                // dismissed on either button.
                                if (isLeft) {
                                    vb?.tvTime?.let { it ->
                                        it.text = "${dialog?.year}-${dialog?.month}"
                                    }
                                    time = "${dialog?.year}-${dialog?.month}"

                                    // Clearing the list and resetting page and canPage before the
                                    // request makes the new month's rows replace the old ones
                                    // instead of being appended.
                                    myConList.clear();
                                    conAdapter.submitList(myConList);
                                    page = 1;
                                    canPage = true;
                                    vm.getTeamListCon(time, limit, page, userid);
                                }
                                dialog?.let { it.dismiss() }
                            }
                        })
                }
            }
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        // Builds one string from three segments, colouring each by the matching index in colors.
        // Trace: "享受直推" covers 0 to 4 in black, "最高可得20%" covers 4 to 11 in red, and "分成" covers
        // 11 to 13 in black.
        val builder = SpannableStringBuilder()
        var strings: Array<String>
        if (StringsUtils.get1491MainShow()) {
            strings = arrayOf("享受直推", "最高可得20%", "分成")
        } else {
            strings = arrayOf("享受直推", "最高可得10%", "分成")
        }
        val colors = intArrayOf(
            Color.BLACK,
            Color.RED,
            Color.BLACK
        )
        var startIndex = 0
        for (i in strings.indices) {
            builder.append(strings[i])
            builder.setSpan(
                ForegroundColorSpan(colors[i]),
                startIndex,
                startIndex + strings[i].length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex += strings[i].length
        }

        val userInfo = UserManagerVM.userInfo
        // The header is filled only for a non-null user with a non-zero user_id; tvH43 gets the
        // coloured text first, and the flag then replaces it with plain text.
        userInfo.observe(viewLifecycleOwner) { user: User? ->
            if (user != null && user.user_id != 0) {
                vb?.let {
                    it.h23.text = String.format("UID : %s", user.user_id)
                    it.h22.text = "昵称: " + user.username
                    Glide.with(requireContext()).load(user.avatar)
                        .into(it.userIcon)
                    it.tvH43.text = builder
                    if (StringsUtils.get1471MainShow()) it.tvH43.text = "我的团队业绩统计详情"
                }
            }
        }
        // clH4 is made visible only when swithdrsi is 1; otherwise it keeps the visibility from
        // the layout.
        if (ConfigManager.getInstance().getConfig().swithdrsi == 1) {
            vb?.clH4?.visibility = View.VISIBLE
        }
        // The request is made before observing the data; the LiveData observer then receives the
        // result.
        vm.getTeamText()
        var teamTextData = vm.getTeamTextData()
        teamTextData.observe(viewLifecycleOwner) { bean: YqBean ->
            vb?.run {
                h31.text = bean.team_num.toString()
                h32.text = bean.today_member.toString()
                h51.text = bean.totalgod.toString()
                h52.text = bean.adtodaygod.toString()
                h53.text = bean.total_ad_num.toString()
                yqAdapter.submitList(bean.withdsite)
            }
        }

        // The first team list request is made only under this flag. It uses the current month,
        // the first page and no userid filter.
        if (StringsUtils.get1471MainShow()) {
            vb?.let {
                // The watcher gets this fragment as callback, so a search on searchLayout reaches
                // onItemClicked.
                val myTextWatcher = MyTextWatcher(it.searchLayout, context);
                it.searchLayout.addTextChangedListener(myTextWatcher);
                myTextWatcher.setCallback(this);
                it.llContainer.visibility = View.VISIBLE;
                // Setting time to the current month means the picker's default and the first
                // request use the same month.
                time = formattedYearMonth
                page = 1
                userid = ""
                vm.getTeamListCon(time, limit, page, userid)
                it.tvTime.text = time
            }

        }
        val teamlistData = vm.teamlistData
        // A null bean stops paging, and an empty data list stops it too. If bean.list itself is
        // null, canPage stays true and the list is resubmitted with nothing appended.
        teamlistData.observe(viewLifecycleOwner) { bean: TdBean<TdNrBean<TdLbAdBean>>? ->
            vb?.run {
                if (bean == null) {
                    canPage = false;
                } else {
                    tvTeamNum.text = "团队上月次数：" + bean.team_num;
                    canPage = true;
                    if (bean.list != null && bean.list.data.size == 0) {
                        canPage = false;
                    } else {
                        canPage = true;
                        var data: List<TdLbAdBean>? = bean.list?.data
                        if (data != null) {
                            myConList.addAll(data)
                        };
                        conAdapter.submitList(myConList);
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, StatisticsKtFragment::class.java)
        }

        /**
         * Computed on the first drag and then kept in the companion, so it is shared by every
         * instance and is not recomputed for later screens.
         */
        var verticalRvVisibleItemCount = 0 // 纵向RecyclerView可见 item 的个数
        /**
         * Paging and filter state is held in the companion. It is shared by every instance and
         * outlives the fragment, so page and userid are reset before a reopened screen's first
         * load.
         */
        var page: Int = 1;
        /**
         * The page size sent with every request.
         */
        var limit: Int = 300;
        var backType: Int = 1;
        /**
         * Holds "yyyy-MM" from formattedYearMonth or "year-month" from the dialog; the picker and
         * every request read it.
         */
        var time: String = "";
        var userid: String = "";
        var canPage = true;
    }

    // 获取当前日期
    val formattedYearMonth: String
        get() {
            // 获取当前日期
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            // Each read builds a new SimpleDateFormat in the default locale, logs the current
            // month, then formats the date again for the return value.
            XLogUtils.d("当前时间：" + sdf.format(Date()))
            return sdf.format(Date())
        }

    override fun onItemClicked(editText: EditText?) {
        // Calling toString() on a null text gives the string "null", and an empty field gives "",
        // which the first load also uses.
        userid = editText?.text.toString();//查询目标用户id
        // Clearing the list and resetting paging before the request makes the search results
        // replace the old rows.
        myConList.clear()
        page = 1;
        canPage = true;
        vm.getTeamListCon(time, limit, page, userid);
    }

    // 纵向RecyclerView及监听
    var verticalRvScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // True when the most recent onScrolled had a positive dy, so paging is triggered only
            // while moving toward the end.
            private var scrollToBottom = false

            /** 滑动状态发生改变后调用此方法。滑动状态有三种：
             * RecyclerView.SCROLL_STATE_SETTLING，滑动产生惯性时的状态
             * RecyclerView.SCROLL_STATE_DRAGGING，手指正在拖动屏幕的状态
             * RecyclerView.SCROLL_STATE_IDLE，滑动停止时的状态 */
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                // 拖动或惯性滑动时
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    // 获取可见 item 个数
                    if (verticalRvVisibleItemCount == 0) {
                        // The count is the last visible position minus the first, so positions 3
                        // to 9 give 6. It is only computed while it is zero, so a result of zero
                        // is recomputed on each drag.
                        val firstVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        verticalRvVisibleItemCount = firstVisibleItemPosition - lastVisibleItemPosition
                    }
                    if (scrollToBottom) {
                        // 当向下滑动到倒数第可见个数个 item 时触发数据请求
                        if (layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount) != null) {
                            if (canPage) {
                                // Clearing canPage before the request stops later scroll events
                                // from asking for the same page. It stays false until the
                                // teamlistData observer sets it again.
                                canPage = false;
                                page = page+1;
                                XLogUtils.d("滑动 $page");
                                vm.getTeamListCon(time, limit, page, userid);
                            }
                        }
                    }
                }
            }

            /** 手指点在屏幕上滑动屏幕的时候调用的方法 */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollToBottom = dy > 0
            }
        }

}
