/*
 * Drives the user's "mine" screen: it binds the layout, shows the profile from
 * UserManagerVM.userInfo, a horizontal sign-in strip, a watch-history row and a scrolling
 * announcement, and routes taps to other screens. Which entries show, and where they lead, depends
 * on StringsUtils flags and on App.XmNumber and App.code. onInitView sets up the views and
 * listeners, then initViewObservable registers observers and asks vm.getNumberDays for sign-in
 * data. Signing in either calls vm.LevelTask directly or first shows an ad through opAd, whose
 * close event calls LevelTask. myUser is shared state: the user observer writes it and the sign
 * button reads it.
 */
package com.eldalin.renren.main.mine

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentNewMyViewBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.activity.AnnActivity
import com.eldalin.renren.main.activity.HelpActivity
import com.eldalin.renren.main.activity.UserSiteActivity
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.adapter.SignAdapter
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.fragment.QdKtFragment
import com.eldalin.renren.main.fragment.YXWebAViewFragment
import com.eldalin.renren.main.fragment.drama.DJSpAdapter
import com.eldalin.renren.main.fragment.drama.DramaAnnalsKtFragment
import com.eldalin.renren.main.fragment.drama.DramaDetailActivity
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.GlideEngine
import com.eldalin.renren.utils.MarginItemDecoration
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UpdateInformation
import com.eldalin.renren.utils.kt.PopUtils
import com.eldalin.renren.utils.kt.ad.AdOrderManager
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class YXMineFragment : BaseUiFragment<MineVM>() {
    /**
     * The binding property is picked once, at construction, from the fragment's runtime type. Both
     * branches bind FragmentNewMyViewBinding to requireView(), so vb may only be read once the
     * view exists.
     */
    val vb: FragmentNewMyViewBinding? by if ((this as Fragment) is DialogFragment)
        DialogFragmentViewBindingProperty<FragmentNewMyViewBinding> { fragment: Fragment -> FragmentNewMyViewBinding.bind(fragment.requireView()) }
    else FragmentViewBindingProperty<FragmentNewMyViewBinding> { fragment: Fragment -> FragmentNewMyViewBinding.bind(fragment.requireView()) }


    /**
     * signAdapter receives the day items from signLiveData after each item's signin mark has been
     * set.
     */
    private val signAdapter = SignAdapter()
    /**
     * Holds -1 until sign data arrives. After that it takes bean.user_sign or LevelTask's day_num,
     * and it is compared with each item's days.
     */
    var sign_in = -1
    /**
     * This is the number of days scrollToLastItems leaves in view at the end of the strip.
     */
    private var maxVisibleItems = 6
    /**
     * This is a one-shot guard that scrollToLastItems sets after its first scroll. Nothing in this
     * class resets it, so later sign updates do not move the strip again.
     */
    private var hasScrolledToEnd = false
    /**
     * On a tap, the click handler writes the tapped drama and the enter-from value into
     * DramaDetailActivity's static fields before starting the detail screen. Those statics
     * therefore hold this item when the screen opens.
     */
    private  val historyAdapter= DJSpAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama?
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            MovieDetailActivity.startDramaDetailActivity(context)
        }
    }

    /**
     * updateUserInfoViews sets this and showDefaultUserInfo clears it. When it is null,
     * myUser?.task_day == 0 is false, so the sign button shows the "already signed today" toast.
     */
    private  var myUser:User ?= null

    /**
     * onInitView calls this on Api.textcontent before passing the result to the marquee.
     */
    fun cleanHtml(html:String): String {
        // Everything from '<' to the next '>' is removed and entities stay as written. For
        // example, "<p>Hi &amp; bye</p>" becomes "Hi &amp; bye".
        return html.replace(Regex("<[^>]*>"), "")
    }
    /**
     * The value is converted to Float before getNumString, so large Int or Long values are
     * formatted at float precision. The extension is visible only inside this class.
     */
    fun Number.toFormattedString(): String {
        return StringsUtils.getNumString(this.toFloat())
    }
    // 内存状态检查
    private var isLowMemory = false
    
    // 带内存检查的加载方法
    fun loadWithGlide(imageView: ImageView, context: Context, url: String) {
        // An empty URL is skipped and the ImageView keeps what it showed before. Any exception
        // from the loader is logged instead of thrown.
        try {
            if (url.isNotEmpty()) {
                // 使用优化的图片加载器
                OptimizedImageLoader.loadImageWithMemoryCheck(context, url, imageView)
            }
        } catch (e: Exception) {
            Log.e("GlideError", "加载图片失败: ${e.message}")
        }
    }
    
    // 加载小图标
    fun loadSmallIcon(imageView: ImageView, context: Context, resId: Int, size: Int) {
        // The size goes unchanged to OptimizedImageLoader; this method adds no checks.
        OptimizedImageLoader.loadSmallIcon(context, resId, imageView, size)
    }


    /**
     * The memory check runs first, so the low-memory plain backgrounds are in place before
     * listeners and lists are set up. It calls requireContext, so this must run while the fragment
     * is attached.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        // 检查内存状态
        checkMemoryStatus()

        setOnClickListeners()
        // When flag 1495 is on, a UAD post goes out every time the view is initialised.
        if (StringsUtils.get1495MainShow()){
            Api.postUAD(activity)
        }
        vb?.apply {
            // The 1518 flag takes precedence. When it is on, the XmNumber "1520" branch is
            // skipped, so the support entry stays visible and its label is unchanged.
            if (StringsUtils.get1518MainShow()){
                clQbCon.setBackgroundResource(R.drawable.rounded_button_background_a)
            }else if (App.XmNumber=="1520"){
                clKf.visibility=View.INVISIBLE
                tvTxzl.text = "联系客服"
            }
            // This check is separate from the branch above, so code "1526_1" can be combined with
            // either of those layouts.
            if ("1526_1"== App.code) {
                jfLog.visibility = View.GONE
                tvTqBtn.setBackgroundResource(R.mipmap.icon_qts)
            }
            // 使用优化的跑马灯设置方法
            val announcementText = Api.textcontent?.let { cleanHtml(it) } ?: "没有公告内容"
            setupMarqueeText(textViewAnnouncement, announcementText)
            // 配置历史记录列表
            historyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            historyList.adapter = historyAdapter
            // 优化图片加载
            context?.let { ctx ->
                // 使用优化的方法加载图标
                loadSmallIcon(fun9, ctx, R.mipmap.b_setting, 50)
                loadSmallIcon(ivG2222, ctx, R.mipmap.g_hongbao, 30)
            }


            // The sign-in strip scrolls horizontally, so scrollToLastItems can show the last days
            // without the user swiping.
            mySigninView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            mySigninView.addItemDecoration(MarginItemDecoration(10, 0, 10, 20))
            mySigninView.adapter = signAdapter
        }

    }
    
    // 检查内存状态
    fun checkMemoryStatus() {
        // This takes a single system memory snapshot each time the view is initialised. The flag
        // is not updated afterwards.
        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        
        isLowMemory = memoryInfo.lowMemory
        if (isLowMemory) {
            // 内存不足时的优化措施
            optimizeForLowMemory()
        }
    }
    
    // 内存不足时的优化
    fun optimizeForLowMemory() {
        // 使用纯色背景
        vb?.apply {
            // These plain colours replace the root and ll1 backgrounds set in the layout.
            root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            ll1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_a))
        }
    }

    fun setOnClickListeners() {
        vb?.apply {
            // clFw0 becomes visible and clickable only in these two branches. Otherwise it keeps
            // its layout visibility and has no listener.
            if (StringsUtils.get1512MainShow()){
                clFw0.visibility=View.VISIBLE
                clFw0.setOnClickListener {
                    YeGlMxKtFragment.start(requireContext())
                }
            }else if (StringsUtils.get1534MainShow() || StringsUtils.get1540MainShow()) {
                clFw0.visibility=View.VISIBLE
                tvFwName0.text="我的订单"
                clFw0.setOnClickListener {
                   YXWebAViewFragment.start(requireContext())
                }
            }


            userVip.setOnClickListener {
                // The VIP label does nothing unless flag 1500 is on.
                if (StringsUtils.get1500MainShow()){
                    Func.upgradeUser()
                }

            }

            userLevel.setOnClickListener {
                Api.postUAD(activity)
            }
            clKf.setOnClickListener {
                Func.click_kefu(activity)
            }
            // The sign button acts only when the user's task_day is 0. With the level-task flag it
            // calls LevelTask directly. Without it, it shows an ad and marks postSignType = 1, and
            // the ad-close observer then completes the sign-in.
            signBtn.setOnClickListener {
                if (myUser?.task_day==0){
                    if ( StringsUtils.getSignLevelTaskShow()){
                        vm.LevelTask()
                    }else{
                        opAd(2)
                        QdKtFragment.postSignType = 1
                    }
                }else{
                    ToastUtils.toastNormal("今日已签到")
                }
            }
            funLt.setOnClickListener {
                Func.goToActivity(activity, AnnActivity::class.java, false)
            }

            userIcon.setOnClickListener {
                pictureSelector(1)
            }
            userName.setOnClickListener {
                // The dialog receives the userName view, so it can write the new name into it.
                UpdateInformation(requireActivity(), vb?.userName, null).showInvitationCodeDialoga()
            }
            // Code "1526_1" wins over the TxShow flag. If neither applies, tapping ll1 does
            // nothing.
            ll1.setOnClickListener {
                if ("1526_1"== App.code){
                    StYeGlKtFragment.start(requireContext())
                }else if (StringsUtils.getTxShow()){
                    YeGlKtFragment.start(requireContext())
                }
            }

            clFw1.setOnClickListener {
                // GrSyKtFragment opens only when flags 1537, 1553 and 1576 are all off. If any of
                // them is on, the detail screen opens instead.
                if (!StringsUtils.get1537MainShow() && !StringsUtils.get1553MainShow() && !StringsUtils.get1576MainShow()){
                    GrSyKtFragment.start(requireContext())
                }else{
                    YeGlMxKtFragment.start(requireContext())
                }
            }

            clFw2.setOnClickListener {
                WdTdKtFragment.start(requireContext())
            }
            clFw3.setOnClickListener {
                // For XmNumber "1520" this entry contacts support, matching onInitView's "联系客服"
                // relabel. Otherwise it opens account management.
                if (App.XmNumber == "1520"){
                    Func.click_kefu(requireActivity())
                }else {
                    AccountManagementKtFragment.start(requireContext())
                }
            }
            clFw4.setOnClickListener {
                Func.goToActivity(activity, HelpActivity::class.java, false)
            }

            tvLsGd.setOnClickListener {
                // 处理更多历史点击事件
                DramaAnnalsKtFragment.start(requireContext())
            }

            // Visibility is set after the listeners, so a hidden clFw3 or tvTqBtn still keeps its
            // listener.
            tvTqBtn.visibility = if (StringsUtils.getTxShow()) View.VISIBLE else View.GONE
            clFw3.visibility = if ("1528" == App.XmNumber) View.GONE else View.VISIBLE

            // This uses the same precedence as ll1: code "1526_1" first, then TxShow. If neither
            // applies, the tap is ignored.
            tvTqBtn.setOnClickListener {
                if ("1526_1"== App.code){
                    StTxKtFragment.start(requireContext())
                }else if (StringsUtils.getTxShow()){
                    TxKtFragment.start(requireContext())
                }

            }

            // The two values of the TxShow flag open different invite screens.
            fun4.setOnClickListener {
                if (!StringsUtils.getTxShow()) {
                    Func.goToActivity(activity, YaoqingActivity::class.java, false)
                }else {
                    YqHzKtFragment.start(requireContext())
                }
            }

            fun9.setOnClickListener {
                Func.goToActivity(activity, UserSiteActivity::class.java, false)

            }
        }

    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so it stops when the view is destroyed.
     * getNumberDays is requested when this runs; signLiveData below consumes the result.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        observeUserInfo()
        observeAvatarUpdates()
        vm.getNumberDays()
        vm.signLiveData.observe(viewLifecycleOwner) { qdBean ->
            qdBean?.let { bean ->
                // 更新签到天数
                sign_in = bean.user_sign

                // 标记已签到的日子
                for (i in 0 until bean.task_array.size) {
                    // Each day is marked signed when the streak reaches its days value. For
                    // example, sign_in = 3 with days 1 to 7 marks the first three items 1 and the
                    // rest 0.
                    val item = bean.task_array[i]
                    val signed = if (item != null && sign_in >= item.days) 1 else 0
                    item!!.signin = signed
                    // The item is written back so the list passed to submitList carries the marks.
                    bean.task_array[i] = item
                }

                // 提交数据
                signAdapter.submitList(bean.task_array)

                // The strip auto-scrolls only once at least one day is signed. It posts with a 200
                // ms delay rather than scrolling at once.
                if (sign_in >= 1 && maxVisibleItems < 7) {
                    vb?.mySigninView?.postDelayed({
                        scrollToLastItems()
                    }, 200)
                }
            }
        }

        vm.levelTaskData.observe(viewLifecycleOwner) { bean ->
            bean?.let {
                // The streak from the LevelTask reply replaces sign_in. getNumberDays then
                // refetches, so signLiveData re-marks the strip. The popup shows the gold earned
                // and the streak.
                sign_in = bean.day_num;
                vm.getNumberDays()
                PopUtils.showSignSuccessfulMsgPop(requireActivity(), String.format("今日签到+ %s积分,已连续签到%s天", bean.gold, sign_in), object : PopUtils.ActionListener {
                    override fun onConfirm() {
                        // 确认按钮点击事件
                    }
                })
            }

        }

        // The value is cast to Int and only 1 is handled. LevelTask then runs only when the
        // level-task flag is off and adtask is 2, which opAd sets before posting the ad.
        AdOrderManager.onSpAdClosedData.observe(viewLifecycleOwner){
            if (it != null && it as Int ==1){
                XLogUtils.d("视频签到==getSignLevelTaskShow = ${StringsUtils.getSignLevelTaskShow()}，adtask = ${QdKtFragment.adtask} ")
                if (!StringsUtils.getSignLevelTaskShow() && QdKtFragment.adtask ==2){
                    XLogUtils.d("视频签到==2")
                    vm.LevelTask()
                }
            }
        }

    }

    /**
     * The strip scrolls only when it has more items than maxVisibleItems. For example, 10 items
     * with maxVisibleItems 6 gives startPos 4, which shows items 4 to 9. With 6 or fewer items
     * nothing scrolls and the guard stays unset.
     */
    fun scrollToLastItems() {
        if (!hasScrolledToEnd && signAdapter.itemCount > maxVisibleItems) {
            vb?.mySigninView?.let { mySigninView ->
                val layoutManager = mySigninView.layoutManager as LinearLayoutManager
                // 计算滚动位置：最后 maxVisibleItems 个元素的起始索引
                val itemCount = signAdapter.itemCount
                val startPos = (signAdapter.itemCount - maxVisibleItems).coerceAtLeast(0)

                // 瞬时滚动到最后几个元素
                layoutManager.scrollToPositionWithOffset(startPos,0)
                hasScrolledToEnd = true
                Log.d("SignList", "自动滚动到位置: $startPos, 签到天数: $sign_in")
            }
        }
    }

    /**
     * Emissions are ignored once the fragment is detached, and so are null or empty URLs. Any
     * other URL is loaded into the avatar view.
     */
    fun observeAvatarUpdates() {
        // 请确保 vm.updateAvatar 的类型为 LiveData<String> 或 SingleLiveEvent<String>
        // 使用 requireContext() 确保上下文安全
        vm.updateAvatar.observe(viewLifecycleOwner) { avatarUrl ->
            if (!isAdded || activity == null) return@observe
            val url = avatarUrl?.takeIf { it.isNotEmpty() } ?: return@observe
            vb?.userIcon?.let { imageView ->
                loadWithGlide(imageView, requireContext(), url)
            }
        }
    }

    /**
     * A missing user, or one with user_id 0, shows the default state. Status "hidden" logs the
     * user out instead of updating the views.
     */
    fun observeUserInfo() {
        // 直接绑定 UserManagerVM.userInfo 的类型应为 LiveData<User?>
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            if (!isAdded || activity == null) return@observe

            if (user != null && user.user_id != 0) {
                if ("hidden" == user.status){
                    if (isAdded && activity != null) {
                        Func.setLogout(requireActivity())
                    }
                }else{
                    // 更新用户信息
                    updateUserInfoViews(user)
                }
            } else {
                // 显示默认状态
                showDefaultUserInfo()
            }
        }
    }

    /**
     * myUser is assigned inside vb?.apply. When vb is null, neither the views nor myUser change.
     * Exceptions are logged rather than thrown.
     */
    fun updateUserInfoViews(user: User) {
        // 添加安全检查，避免空指针异常
        try {
            vb?.apply {
                // 保存当前用户信息
                myUser = user

                // 安全地更新UI
                userName.text = user.username.toString()
                // "推荐人ID" or "上级ID" is chosen by flag 1512, and the line is shown only when puid
                // is not 0.
                userId.text = "UID: ${user.user_id}"
                if (StringsUtils.get1512MainShow()){
                    userPuid.text = "推荐人ID: ${user.puid}"
                }else{
                    userPuid.text = "上级ID: ${user.puid}"
                }
                if (user.puid!=0){
                    userPuid.visibility=View.VISIBLE
                }else{
                    userPuid.visibility=View.GONE
                }

                if (!TextUtils.isEmpty(user.identity_name)){
                    userVip.text = user.identity_name
                }else{
                    // A non-empty identity_name is shown as is. Otherwise identity "1" maps to
                    // "代理", "0.5" to "团队长" and any other value to "普通".
                    userVip.text = if (user.identity == "1") "代理" else if (user.identity == "0.5") "团队长" else "普通"

                }

                // 格式化积分
                userJfNum.text = user.mongod.toFormattedString()
                // The same mongod value is shown twice: through getNumString as a Float, and
                // through getNumString1.
                xjText.text = StringsUtils.getNumString1(user.mongod)

                // 更新头像
                loadWithGlide(userIcon, requireContext(), user.avatar)
            }
        } catch (e: Exception) {
            // 记录错误，但不崩溃应用
            Log.e("MineFragment", "更新用户信息失败: ${e.message}")
        }
    }

    /**
     * myUser is cleared before the try, so it is null even if the view updates fail. The sign
     * button then reports the day as already signed.
     */
    fun showDefaultUserInfo() {
        myUser = null
        // 添加安全检查，避免空指针异常
        try {
            vb?.apply {
                userName.text = getString(R.string.mine_account_default)
                userId.text = "UID:"
                userPuid.visibility = View.GONE
                userVip.text = "普通"
                userJfNum.text = 0.toFormattedString()
                xjText.text = ""
                userIcon.setImageDrawable(null)
            }
        } catch (e: Exception) {
            // 记录错误，但不崩溃应用
            Log.e("AdError", "广告加载失败: ${e.message}")
        }
    }
    /**
     * This holds the latest picker result; only its first entry is used.
     */
    private var mMediaList: ArrayList<LocalMedia>? = null


    /**
     * types 1 opens the image gallery and any other value opens video, with one item allowed. The
     * chosen file's realPath goes to vm.updateAvatar. observeAvatarUpdates displays whatever URL
     * vm.updateAvatar later emits.
     */
    fun pictureSelector(types:Int) {
        var selector = SelectMimeType.ofVideo()
        if (types==1){
            selector= SelectMimeType.ofImage()
        }
        PictureSelector.create(this)
            .openGallery(selector)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    mMediaList=result
                    if (mMediaList != null && mMediaList!!.size > 0) {
                        Log.d("视频数据",Gson().toJson(mMediaList))
                        val media = mMediaList!![0]
                        val videoPath = media.realPath
                        vm.updateAvatar(videoPath);

                    }

                }

                // Cancelling leaves the avatar and mMediaList as they were.
                override fun onCancel() {

                }

            })
    }

    override fun getLayoutResId() = R.layout.fragment_new_my_view

    /**
     * 设置文本并启动跑马灯效果
     */
    fun setupMarqueeText(textView: TextView, text: String) {
        // Setting the same text again returns early, which keeps a running marquee from
        // restarting.
        try {
            // 检查文本是否已经设置过，避免重复设置
            if (textView.text.toString() == text) {
                return
            }

            textView.text = text
            // 确保文本长度大于TextView宽度时才启动跑马灯
            textView.post {
                // 检查TextView是否仍然附加到窗口
                if (textView.isAttachedToWindow) {
                    // The measurement is posted so that it runs after layout, when width is known.
                    // For example, text measuring 800 px in a 720 px view with 20 px padding on
                    // each side exceeds the 680 px available, so the view is selected and the
                    // marquee scrolls.
                    val measuredWidth = textView.paint.measureText(text)
                    if (measuredWidth > textView.width - textView.paddingLeft - textView.paddingRight) {
                        textView.isSelected = true
                    } else {
                        textView.isSelected = false
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MarqueeText", "设置跑马灯文本失败: ${e.message}")
        }
    }

    /**
     * adtask is set to 2 before the ad is requested for position "all", anchored to signBtn. The
     * ad-close observer checks that value. Nothing happens while vb is null.
     */
    fun opAd(types: Int) {
        vb?.apply {
        signBtn?.let {
            QdKtFragment.adtask = 2
            var posid="all"
            AdOrderManager.postAY(activity,posid,it)
        }
    }

    }

}
