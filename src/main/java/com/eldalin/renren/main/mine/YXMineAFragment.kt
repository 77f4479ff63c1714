/*
 * Drives the user's profile screen: it fills the profile fields from the shared user LiveData,
 * shows a horizontal list of recently watched dramas, reports sign-in results, and sends taps on
 * its many cells to other screens. Data comes in through observers registered in
 * initViewObservable for user info, avatar, history and sign-in results, while onInitView checks
 * memory, wires the click listeners and sets up the views once. onResume asks for the history
 * again each time the screen comes back, and picking an image hands its file path to the view
 * model. View access goes through the nullable binding, so a callback that finds no view skips its
 * updates. Several StringsUtils flags and App values switch labels, backgrounds and destinations.
 */
package com.eldalin.renren.main.mine

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentAMyViewBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.activity.AnnActivity
import com.eldalin.renren.main.activity.HelpActivity
import com.eldalin.renren.main.activity.UserSiteActivity
import com.eldalin.renren.main.adapter.SignAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.fragment.drama.DJSpAdapter
import com.eldalin.renren.main.fragment.drama.DramaAnnalsKtFragment
import com.eldalin.renren.main.fragment.drama.DramaDetailActivity
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.GlideEngine
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UpdateInformation
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.User
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class YXMineAFragment : BaseUiFragment<MineVM>() {

    /**
     * Declared nullable, so every use below goes through a safe call or a null check and does
     * nothing when the binding is null.
     */
    val vb: FragmentAMyViewBinding? by viewBindingFragment(FragmentAMyViewBinding::bind)

    // 检查内存状态
    var isLowMemory = false

    /**
     * Runs once from onInitView; isLowMemory is never reset afterwards, so the plain backgrounds
     * chosen here stay for the life of the view.
     */
    fun checkMemoryStatus() {
        // requireContext throws if the fragment is not attached, which is why this is only called
        // from view setup.
        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // 这里判断内存是否不足
        isLowMemory = memoryInfo.lowMemory

        if (isLowMemory) {
            optimizeForLowMemory()
        }
    }

    /**
     * Both calls go through vb, so nothing changes if the binding is null.
     */
    fun optimizeForLowMemory() {
        // 低内存时改用纯色背景
        vb?.root?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        vb?.ll1?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_a))
    }

    override fun getLayoutResId() = R.layout.fragment_a_my_view//填充Fragment布局

    override fun initViewObservable() {
        super.initViewObservable()
        observeUserInfo()
        observeAvatarUpdates()
        // Requested once when the observers are registered, and again after every sign-in result
        // so the day count on screen refreshes.
        vm.getNumberDays()
        // A null list is ignored, so the adapter keeps its last contents rather than being
        // cleared.
        vm.homeDjLSListData.observe(viewLifecycleOwner) {
            if (vb != null) {
                it?.let {
                    historyAdapter.submitList(it) // 显示历史记录
                }
            }
        }
        // For example, gold 10 and day_num 3 set sign_in to 3 and show "今日签到+ 10积分,已连续签到3天"; the
        // popup's confirm handler does nothing.
        vm.levelTaskData.observe(viewLifecycleOwner) {
            if (it != null) {
                sign_in = it.day_num
                vm.getNumberDays()
                PopUtils.showSignSuccessfulMsgPop(
                    requireActivity(),
                    String.format("今日签到+ %s积分,已连续签到%s天",
                        it.gold,sign_in),
                    object : PopUtils.ActionListener {
                        override fun onConfirm() {

                        }
                    })
            }
        }
    }

    // 用户信息观察
    fun observeUserInfo() {
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            // 检查Fragment状态
            if (isAdded && activity != null) {
                // A null user or a user_id of 0 counts as logged out and resets every field to
                // defaults.
                if (user == null || user.user_id == 0) {
                    // 默认用户数据
                    showDefaultUserInfo()
                } else {
                    // A "hidden" status logs the user out instead of showing their data.
                    if ("hidden" == user.status) {
                        if (isAdded && activity != null) {
                            Func.setLogout(requireActivity())
                        }
                    } else {
                        updateUserInfoViews(user)
                    }
                }

            }
        }
    }


    // 批量更新视图
    @SuppressLint("SetTextI18n")
    fun updateUserInfoViews(user: User) {
        // Any exception while binding is logged, so one bad field cannot crash the screen.
        try {
            vb?.apply {
                userName.setText(user.username.toString())
                userId.setText("UID: " + user.user_id)
                // The flag only picks the label text; visibility is decided separately by whether
                // puid is non-zero.
                if (StringsUtils.get1512MainShow()) {
                    userPuid.setText("推荐人ID: " + user.puid)
                }else{
                    userPuid.setText("上级ID: " + user.puid)
                }
                if (user.puid != 0) {
                    userPuid.visibility = View.VISIBLE
                } else {
                    userPuid.visibility = View.GONE
                }
                // identity_name wins when set; otherwise "1" maps to 代理, "0.5" to 团队长, and any
                // other value, null included, to 普通.
                if (!TextUtils.isEmpty(user.identity_name)) {
                    userVip.text = user.identity_name
                } else {
                    userVip.text =
                        if ("1".equals(user.identity)) "代理" else if ("0.5".equals(user.identity)) "团队长" else "普通"
                }

                userJfNum.text = user.mongod.toFormattedString()
                xjText.text = StringsUtils.getNumString1(user.mongod)

                // An empty avatar string loads nothing, so the icon keeps whatever image it
                // already had.
                userIcon.loadWithGlide(requireContext(), user.avatar)
            }
        } catch (e: Exception) {
            android.util.Log.e("MineFragment", "更新用户信息失败: ${e.message}")
        }
    }

    /**
     * Clears the icon as well, so a previous user's avatar does not remain after logout.
     */
    fun showDefaultUserInfo() {
        try {
            vb?.apply {
                userName.setText(getString(R.string.mine_account_default))
                userId.setText("UID:")
                userPuid.visibility = View.GONE
                userVip.text = "普通"
                userJfNum.text = 0.toFormattedString()
                xjText.text = ""
                userIcon.setImageDrawable(null)
            }
        } catch (e: Exception) {
            Log.e("AdError", "广告加载失败: ${e.message}")
        }
    }

    // 扩展函数

    fun ImageView.loadWithGlide(context: Context, url: String) {
        try {
            if (url.isNotEmpty()) {
                OptimizedImageLoader.loadImageWithMemoryCheck(context, url, this)
            }
        } catch (e: Exception) {
            android.util.Log.e("GlideError", "加载图片失败: ${e.message}")
        }
    }

    fun ImageView.loadSmallIcon(context: Context, resId: Int, size: Int) {
        OptimizedImageLoader.loadSmallIcon(context, resId, this, size)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // 启动内存检查
        checkMemoryStatus()

        // 设置点击监听器
        setOnClickListeners()

        // Api.postUAD is called here on every view setup when the flag is on, and also whenever
        // userLevel is tapped.
        if (StringsUtils.get1495MainShow()) {
            Api.postUAD(activity)
        }

        vb?.apply {

            // The flag is checked first, so the XmNumber branch only runs when it is false;
            // INVISIBLE keeps clKf's space in the layout.
            if (StringsUtils.get1518MainShow()) {
                clQbCon.setBackgroundResource(R.drawable.rounded_button_background_a)
            } else if (App.XmNumber.equals("1520")) {
                clKf.visibility = View.INVISIBLE
                tvTxzl.text = "联系客服"
            }

            // Tags are stripped from the announcement text, and a null text falls back to
            // "没有公告内容".
            textViewAnnouncement.setupMarqueeText(Api.textcontent?.cleanHtml() ?: "没有公告内容")
            historyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            historyList.adapter = historyAdapter


            // With no context the two small icons are simply not loaded.
            context?.let { safeCtx ->
                fun9.loadSmallIcon(safeCtx, R.mipmap.b_setting, 50)
                ivG2222.loadSmallIcon(safeCtx, R.mipmap.g_hongbao, 30)
            }

        }
    }

    // 滚动文本
    fun TextView.setupMarqueeText(content: String) {
        try {
            if (text.toString() == content) return

            text = content

            // 延迟计算
            post {
                if (isAttachedToWindow) {
                    isSelected = paint.measureText(content) > width - paddingLeft - paddingRight
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("MarqueeText", "设置跑马灯文本失败: ${e.message}")
        }
    }


    fun String.cleanHtml(): String {
        // Removes anything between angle brackets, so "<p>公告</p>" becomes "公告". HTML entities such
        // as &amp; are kept as they are.
        return this.replace("<[^>]*>".toRegex(), "")
    }

    /**
     * Every Number is converted to Float before StringsUtils formats it.
     */
    fun Number.toFormattedString(): String {
        return StringsUtils.getNumString(this.toFloat())
    }


    override fun onResume() {
        super.onResume()
        // Asks for page 1 with 5 items every time the screen resumes; the result arrives through
        // the homeDjLSListData observer.
        vm.getDramaHistory(1, 5)
    }


    /**
     * The tapped drama and its entry source are stored in DramaDetailActivity's static fields
     * before the detail screen is started.
     */
    val historyAdapter: DJSpAdapter = DJSpAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama?
            DramaDetailActivity.enterFrom =
                DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT

            MovieDetailActivity.startDramaDetailActivity(context)
        }

    }

    val signAdapter = SignAdapter()


    // 点击监听器设置
    fun setOnClickListeners() {
        vb?.apply {
            // clFw0 is made visible and clickable only when the flag is on; otherwise it keeps its
            // layout state.
            if (StringsUtils.get1512MainShow()) {
                clFw0.visibility = View.VISIBLE
                clFw0.setOnClickListener {
                    YeGlMxKtFragment.start(requireContext())
                }
            }
            userLevel.setOnClickListener {
                Api.postUAD(activity)
            }

            clKf.setOnClickListener {
                Func.click_kefu(activity)
            }
            funLt.setOnClickListener {
                Func.goToActivity(
                    activity,
                    AnnActivity::class.java, false
                )
            }

            userIcon.setOnClickListener {
                 // Type 1 opens the gallery for images only.
                 pictureSelector(1)
            }

            userName.setOnClickListener {
                var result = UpdateInformation(requireActivity(), vb?.userName, null)
                result.showInvitationCodeDialoga()
            }

            // The "1526_1" code takes precedence; if neither condition holds the tap does nothing,
            // and tvTqBtn below follows the same rule.
            ll1.setOnClickListener {
                if("1526_1".equals(App.code)) {
                    StYeGlKtFragment.start(requireContext())
                }else if(StringsUtils.getTxShow()) {
                    YeGlKtFragment.start(requireContext())
                }
            }

            clFw1.setOnClickListener {
                GrSyKtFragment.start(requireContext())
            }

            clFw2.setOnClickListener {
                WdTdKtFragment.start(requireContext())
            }

            clFw3.setOnClickListener {
                // The same XmNumber value that relabels tvTxzl in onInitView sends this tap to
                // Func.click_kefu instead of account management.
                if(App.XmNumber.equals("1520")){
                    Func.click_kefu(requireActivity())
                }else {
                    AccountManagementKtFragment.start(requireContext())
                }
            }
            clFw4.setOnClickListener {
                Func.goToActivity(
                    activity,
                    HelpActivity::class.java, false
                )
            }
            tvLsGd.setOnClickListener {
                DramaAnnalsKtFragment.start(requireContext())
            }

            tvTqBtn.setOnClickListener {
                if("1526_1".equals(App.code)) {
                    StTxKtFragment.start(requireContext())
                }else if(StringsUtils.getTxShow()) {
                    TxKtFragment.start(requireContext())
                }
            }

            fun4.setOnClickListener {
                YqHzKtFragment.start(requireContext())
            }
            fun9.setOnClickListener {
                Func.goToActivity(
                    activity,
                    UserSiteActivity::class.java, false
                )
            }
        }
    }

    /**
     * Stays -1 until the first sign-in result, then holds that result's day_num.
     */
    var sign_in = -1

    var maxVisibleItems = 6

    /**
     * 观察头像更新
     */
    fun observeAvatarUpdates() {
        // A null or empty avatar is ignored, so the current icon stays.
        vm.updateAvatar.observe(viewLifecycleOwner) { avatar ->
            // 检查Fragment和Context状态，防止生命周期问题
            if (isAdded && activity != null && avatar?.isNotEmpty() == true) {
                // 添加binding检查，防止view已销毁
                vb?.userIcon?.let { imageView ->
                    imageView.loadWithGlide(requireContext(), avatar)
                }
            }
        }
    }

    // 选中的媒体列表
    var mMediaList: ArrayList<LocalMedia>? = null

    // 图片选择
    fun pictureSelector(type: Int) {
        // Any type other than 1 opens the gallery for videos.
        val selectorModel = if (type == 1) {
            SelectMimeType.ofImage()
        } else {
            SelectMimeType.ofVideo()
        }

        // Limits the selection to one item; the outcome arrives in the listener below.
        PictureSelector.create(this)
            .openGallery(selectorModel)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    mMediaList = result
                    if (mMediaList != null && mMediaList!!.isNotEmpty()) {
                        // 记录日志
                        Log.d("视频数据", Gson().toJson(mMediaList))
                        // Only the first item is used; its realPath goes to the view model's
                        // updateAvatar, and the icon itself is only reloaded by the updateAvatar
                        // observer.
                        val media = mMediaList!![0]

                        // 获取文件路径
                        val imgPath = media.realPath

                        // 直接调用updateAvatar，传递路径
                        vm.updateAvatar(imgPath)
                    }
                }

                // Cancelling leaves mMediaList and the avatar untouched.
                override fun onCancel() {
                    // 取消选择的处理
                }
            })
    }

}
