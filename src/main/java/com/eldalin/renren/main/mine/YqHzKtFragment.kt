/*
 * Shows an invite summary screen: header labels filled from the cached user and config, a marquee
 * notice, and a list of entries from the view model's team text data. Clicks open the invite
 * activity or one of two withdrawal fragments. Paging state lives in the companion object. A
 * scroll listener raises page and requests the next team list page, while onItemClicked takes a
 * user id from an EditText, resets paging and requests page one again.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.ActivityYqHzBinding
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.adapter.YqAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.UserManager
import com.mireria.ln.kilat.pro.mo.base.BaseFmContainerActivity
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements CustomAdapterCallback so that onItemClicked receives the search field text.
 */
class YqHzKtFragment : BaseUiFragment<MineVM>(), CustomAdapterCallback {

    companion object {
        fun start(context: Context?) {
            BaseFmContainerActivity.startFragment(context, YqHzKtFragment::class.java)
        }
        /**
         * Companion fields are shared by every instance of this fragment and keep their values
         * after it is destroyed.
         */
        var verticalRvVisibleItemCount = 0// 记录竖向 RecyclerView 可见Item 个数（用于判断滑动到第几个了）
        var page = 1
        var limit = 300
        var backType = 1
        var time = ""
        var userid = ""
        var canPage = true
    }


    /**
     * The binding is built from requireView, so vb is used through null-safe calls.
     */
    private val vb by viewBindingFragment { ActivityYqHzBinding.bind(it.requireView()) }

    private val myConList: MutableList<Any> = ArrayList()


    private val yqAdapter = YqAdapter()

    // 向下滑动到接近底部时加载下一页
    var verticalRvScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Set by onScrolled; true only when the latest scroll delta moved the content downward.
        private var scrollToBottom = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // Measured once, on the first drag or settle. For example, first visible 0 and
                // last visible 7 gives 7, one less than the number of visible rows.
                if (verticalRvVisibleItemCount == 0) {
                    verticalRvVisibleItemCount =
                        layoutManager!!.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()
                }
                if (scrollToBottom) {
                    // Loads more once the row that many positions before the end is laid out. For
                    // example, 50 items and a count of 7 checks position 42.
                    if (layoutManager!!.findViewByPosition(layoutManager.itemCount - 1 - verticalRvVisibleItemCount) != null && canPage) {
                        page += 1
                        XLogUtils.d("滑动 $page")
                        // The next page is requested for the current year-month, not for the time
                        // field.
                        vm.getTeamListCon(getFormattedYearMonth(), limit, page, userid)
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // A negative or zero dy, meaning an upward or no vertical move, clears the flag.
            scrollToBottom = dy > 0
        }
    }


    override fun onInitView(savedInstanceState: Bundle?) {

        vb?.run {

            Func.backIcon(requireActivity())

            rvContentList.layoutManager = LinearLayoutManager(requireContext())


            rvContentList.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))

            rvContentList.adapter = yqAdapter




            h61.text = "已邀请人数"
            // Labels are joined from string resources and the suffix returned by App.getE().
            h62.text = "已" + resources.getString(R.string.fh_zn) + "金" + App.getE()
            h63.text = "可提" + resources.getString(R.string.fh_xn) + "金" + App.getE()
            tvLjTx.text = "立即提" + App.getXn()

            // The safety tips text from config is shown after its HTML tags are stripped.
            textViewAnnouncement.setupMarqueeText(
                ConfigManager.getInstance().config.safetytips.cleanHtml() ?: "没有公告内容"
            )

            h52.text = UserManager.getInstance().user.all_gold
            h53.text = StringsUtils.getNumString1(UserManager.getInstance().user.mongod)

        }

        setOnClick()
    }

    // 去掉 HTML 标签
    fun String.cleanHtml(): String {
        // Removes everything from < through the next >. For example, "<b>Hi</b>" becomes "Hi".
        // Entities such as &amp; stay as they are.
        return this.replace(Regex("<[^>]*>"), "")
    }

    fun TextView.setupMarqueeText(content: String) {
        // Returns early when the text is unchanged, so the selected state is not reset.
        if (text.toString() == content) return
        text = content
        // Posted so width is read after layout. The selected state is what lets a
        // marquee-ellipsized TextView scroll.
        post {
            // 文本超出可用宽度时才开启跑马灯
            isSelected = paint.measureText(content) > width - paddingLeft - paddingRight
        }
    }


    fun setOnClick() {
        vb?.run {

            // The interstitial ad is preloaded only when the config flag equals 1.
            if (ConfigManager.getInstance().config.sigmob_interstitial == 1) {
                SigmobAdManage.getInstance().TobidloadAdinterstitialAd(activity)
            }


            tvLjyq.setOnClickListener {
                Func.goToActivity(
                    requireActivity(),
                    YaoqingActivity::class.java,
                    false
                )
            }
            tvLjTx.setOnClickListener {

                // App.code picks the withdrawal screen. Otherwise TxKtFragment opens only when
                // getTxShow returns true.
                if ("1526_1" == App.code) {
                    StTxKtFragment.start(requireContext())
                } else {
                    if (StringsUtils.getTxShow()) TxKtFragment.start(requireContext())
                }

            }


        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // clH4 is made visible only when swithdrsi is 1. In every other case it keeps its layout
        // visibility.
        if (ConfigManager.getInstance().config.swithdrsi == 1) {

            vb?.clH4?.visibility = View.VISIBLE
        }

        // Sends the request and then observes with viewLifecycleOwner, so updates stop once the
        // view is destroyed.
        vm.getTeamText()
        vm.getTeamTextData().observe(viewLifecycleOwner) { bean ->
            if (vb != null) {

                // The adapter list is replaced with the withdsite entries from each emitted
                // result.
                yqAdapter.submitList(bean.withdsite)

            }
        }

        vm.getOwnInc()

        vm.getGetOwnInc().observe(viewLifecycleOwner) { bean ->


            vb?.run {
                if (bean != null) {
                    h51.text = bean.puiUseNum

                }
            }
        }

    }

    /**
     * Returns the year and month as four and two digits joined by a hyphen, in the default locale.
     */
    fun getFormattedYearMonth(): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        XLogUtils.d("当前时间：" + dateFormat.format(Date()))
        return dateFormat.format(Date())
    }

    override fun onItemClicked(editText: EditText?) {
        userid = editText?.text.toString()
        // Restarts paging at page one for the given user id, using the time field as the period.
        myConList.clear()
        page = 1
        canPage = true
        vm.getTeamListCon(time, limit, page, userid)

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_yq_hz
    }


}
