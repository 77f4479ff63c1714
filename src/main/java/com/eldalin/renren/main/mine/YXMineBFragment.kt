/*
 * Builds the "mine" screen: the user's profile, balance and level, a row of menu entries that each
 * open another screen, and a horizontal list of recently watched dramas. onInitView runs first: it
 * checks device memory, wires every click listener, then shows or hides sections according to
 * StringsUtils flags and ShortPlayConfig. initViewObservable subscribes to UserManagerVM.userInfo,
 * the view model's updateAvatar and homeDjLSListData streams, and each emission rewrites the bound
 * views. Each onResume asks the view model for drama history, whose result reaches historyAdapter
 * through the homeDjLSListData observer. Choosing a photo from the gallery passes its local path
 * to vm.updateAvatar.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.DialogFragmentViewBindingProperty
import com.blued.android.module.common.extensions.FragmentViewBindingProperty
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.App
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentBMyViewBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.activity.AnnActivity
import com.eldalin.renren.main.activity.HelpActivity
import com.eldalin.renren.main.activity.UserSiteActivity
import com.eldalin.renren.main.activity.YaoqingActivity
import com.eldalin.renren.main.base.BaseUiFragment
import com.eldalin.renren.main.fragment.YXWebAViewFragment
import com.eldalin.renren.main.fragment.drama.DJSpAdapter
import com.eldalin.renren.main.fragment.drama.DramaAnnalsKtFragment
import com.eldalin.renren.main.fragment.drama.DramaDetailActivity
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.GlideEngine
import com.eldalin.renren.utils.OptimizedImageLoader
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.UpdateInformation
import com.eldalin.renren.utils.kt.ad.ShortPlayConfig
import com.eldalin.renren.vm.MineVM
import com.eldalin.renren.vm.UserManagerVM
import com.eldalin.renren.vm.vo.User
import com.mireria.ln.kilat.pro.mo.utils.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

@Suppress("Unused", "UnSyntheticCallbackGenericCompileWarning")
class YXMineBFragment(): BaseUiFragment<MineVM>(){
    /**
     * Holds the most recent gallery result, including an empty list; it is overwritten on every
     * pick.
     */
    var mMediaList: ArrayList<LocalMedia>? = null
    /**
     * Set once per view creation by checkMemoryStatus from the system's low-memory flag.
     */
    var isLowMemory = false
    
    /**
     * A tapped item is cast to DJXDrama and stored in DramaDetailActivity's shared fields before
     * the launch call, so both values are already in place when
     * MovieDetailActivity.startDramaDetailActivity runs.
     */
    val historyAdapter = DJSpAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            DramaDetailActivity.outerDrama = adapter.getItem(position) as DJXDrama?
            DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
            MovieDetailActivity.startDramaDetailActivity(context)
        }
    }
    
    /**
     * The delegate type is picked once, when the fragment is constructed, by checking whether this
     * instance is a DialogFragment. Both variants bind through requireView, so vb can only resolve
     * after the fragment's view exists.
     */
    val vb: FragmentBMyViewBinding? by if ((this as Any) is DialogFragment) {
        DialogFragmentViewBindingProperty<FragmentBMyViewBinding> { fragment: Fragment -> FragmentBMyViewBinding.bind(fragment.requireView()) }
    } else {
        FragmentViewBindingProperty<FragmentBMyViewBinding> { fragment: Fragment -> FragmentBMyViewBinding.bind(fragment.requireView()) }
    }
    
    /**
     * 扩展函数：将Number格式化为字符串
     * 使用StringsUtils.getNumString优化数字显示
     */
    fun Number.toFormattedString(): String {
        // The number is widened or narrowed to Float before formatting, so an Int such as 1234 is
        // passed on as 1234f.
        return StringsUtils.getNumString(this.toFloat())
    }
    
    /**
     * 扩展函数：加载图片到ImageView
     * 统一Glide加载逻辑，提供错误处理
     */
    fun ImageView.loadWithGlide(context: Context, url: String) {
        // An empty url skips loading and leaves whatever image the view already shows. Exceptions
        // from the loader are logged and swallowed rather than passed to the caller.
        try {
            if (url.isNotEmpty()) {
                // 使用优化的图片加载器
                OptimizedImageLoader.loadImageWithMemoryCheck(context, url, this)
            }
        } catch (e: Exception) {
            Log.e("GlideError", "加载图片失败: ${e.message}")
        }
    }
    
    /**
     * 扩展函数：加载小图标
     * 用于非关键的小图标加载
     */
    fun ImageView.loadSmallIcon(context: Context, resId: Int, size: Int) {
        OptimizedImageLoader.loadSmallIcon(context, resId, this, size)
    }
    
    /**
     * Order matters here: the memory check may recolour the root and ll1 before the listeners and
     * flag-driven visibility are applied. When vb is null, every view step is skipped.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        // 检查内存状态
        checkMemoryStatus()
        // 设置点击监听器
        setOnClickListeners()
        // 初始化视图
        vb?.let {
            // The flags are checked in priority order. If get1518MainShow is true, the other two
            // are never consulted; otherwise the get1495 branch posts through Api.postUAD, and
            // only when that flag is false does get1509 reveal clFw0 and rename the order label.
            if (StringsUtils.get1518MainShow()){
                it.clQbCon.setBackgroundResource(R.drawable.rounded_button_background_a)
            }else {
                if (StringsUtils.get1495MainShow()){
                    Api.postUAD(activity)
                }else if (StringsUtils.get1509MainShow()){
                    it.clFw0.apply {
                        visibility=View.VISIBLE
                        setOnClickListener {
                            StatisticsKtFragment.start(requireContext())   
                        }
                    }
                    it.tvOrder.setText("我的订单")
                }
            }
            //短剧
            it.llConB.apply {
                // TextUtils.isEmpty is also true for null, so the short-drama block stays hidden
                // until the SDK settings string holds text.
                visibility = if (TextUtils.isEmpty(ShortPlayConfig.SHORT_PLAY_SDK_SETTINGS_CONFIG)) View.GONE else View.VISIBLE
            }
             // 设置历史记录列表
             it.historyList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
             it.historyList.adapter = historyAdapter

            // 使用扩展函数优化图片加载，仅当context不为null时才加载
            context?.let { context ->
                it.fun9.loadSmallIcon(context, R.mipmap.b_setting, 50)
                it.ivG2222.loadSmallIcon(context, R.mipmap.g_hongbao, 30)
            }
        }
    }
    
    /**
     * 检查内存状态，为低内存设备优化UI
     */
    fun checkMemoryStatus() {
        // requireContext throws if the fragment is detached, so this must only run while it is
        // attached.
        val activityManager = requireContext().getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val memoryInfo = android.app.ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        isLowMemory = memoryInfo.lowMemory
        if (isLowMemory) {
            optimizeForLowMemory()
        }
    }
    
    /**
     * 为低内存设备优化UI
     * 简化样式，减少内存占用
     */
    fun optimizeForLowMemory() {
        // Does nothing when the binding is not available yet.
        vb?.let {
            // 设置白色背景
            it.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            // 设置按钮背景色
            it.ll1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_a))
        }
    }
    
    /**
     * 设置点击监听器
     */
    fun setOnClickListeners() {
        // Each listener starts its screen with requireContext or the current activity at tap time,
        // not at setup.
        vb?.let {
            // 会员等级
            it.userLevel.setOnClickListener { Api.postUAD(activity) }
            // 客服
            it.clKf.setOnClickListener { Func.click_kefu(activity) }
            // 公告
            it.funLt.setOnClickListener { Func.goToActivity(activity, AnnActivity::class.java, false) }
            // 用户头像
            it.userIcon.setOnClickListener { pictureSelector(1) }
            // 用户名
            it.userName.setOnClickListener { 
                UpdateInformation(requireActivity(), vb?.userName, null).showInvitationCodeDialoga()
                
            }
            // 提现
            it.llTx.setOnClickListener {
                // An App.code of "1526_1" always takes the St variant. Otherwise the tap opens
                // TxKtFragment only when getTxShow is true, and does nothing when it is false.
                if ("1526_1".equals(App.code)){
                   StTxKtFragment.start(requireContext()) 
                }else if(StringsUtils.getTxShow()){
                    TxKtFragment.start(requireContext())
                }
            }
             // ll1 follows the same code-then-flag rule as llTx, but opens the balance screens
             // instead.
             it.ll1.setOnClickListener {
                 if ("1526_1".equals(App.code)){
                     StYeGlKtFragment.start(requireContext())
                 }else if(StringsUtils.getTxShow()){
                     YeGlKtFragment.start(requireContext())
                 }
             }
            it.clFw1.setOnClickListener { YeGlMxKtFragment.start(requireContext()) }
            //推广用户
            it.clFw2.setOnClickListener {
                WdTdKtFragment.start(requireContext())
            }
            //账户管理
            it.clFw3.setOnClickListener {
                AccountManagementKtFragment.start(requireContext())
            }
            // This relabelling happens while listeners are being set up, not on a click, so code
            // "1516" shows the order label from the start.
            if (App.code == "1516"){
                it.tvOrder.setText("我的订单")
                
            }
            //帮助中心
            it.clFw4.setOnClickListener {
                // Either the get1509 flag or code "1516" routes help to the web fragment; all
                // other cases open HelpActivity.
                if (StringsUtils.get1509MainShow() || App.code == "1516"){
                    YXWebAViewFragment.start(requireContext())
                }else {
                    Func.goToActivity(
                        activity,
                        HelpActivity::class.java,
                        false
                    )
                }
            }
             it.tvLsGd.setOnClickListener { 
                 DramaAnnalsKtFragment.start(requireContext())
             }
            // 提现按钮
            it.tvTqBtn.setOnClickListener { TxKtFragment.start(requireContext()) }
            // 邀请
            it.fun4.setOnClickListener { 
                // The toast is shown before navigation starts, so it appears even while
                // YaoqingActivity is opening.
                ToastUtils.toastNormal("邀请码生成完毕")
                Func.goToActivity(activity, YaoqingActivity::class.java, false)
            }
            // 我的设置
            it.fun9.setOnClickListener { 
                Func.goToActivity(activity, UserSiteActivity::class.java, false)
            }
        }
    }
    
    override fun getLayoutResId(): Int {
        return R.layout.fragment_b_my_view
    }
    //短剧播放历史记录
    override fun onResume() {
        super.onResume()
        // Runs on every resume with arguments 1 and 5, so the history row refreshes after
        // returning from a drama screen.
        vm.getDramaHistory(1,5)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        
        // 观察用户信息
        observeUserInfo()
        
        // 观察头像更新
        observeAvatarUpdates()
        
        // 观察商品统计数据
        observeGoodsStatisticsData()

        // Null emissions are ignored and a non-null list replaces the adapter's contents. The
        // update is skipped while vb is null.
        vm.homeDjLSListData.observe(viewLifecycleOwner){
            vb?.apply {
                it?.let {
                    historyAdapter.submitList(it)
                }
            }
        }
    }
    
    /**
     * 观察头像更新
     */
    fun observeAvatarUpdates() {
        // A null or empty avatar string is ignored, as is any emission arriving after the fragment
        // is detached.
        vm.updateAvatar.observe(viewLifecycleOwner) { newAvatar ->
            if (isAdded && activity != null && !newAvatar.isNullOrEmpty()) {
                vb?.userIcon?.loadWithGlide(requireContext(), newAvatar)
            }
        }
    }
    
    /**
     * 观察用户信息
     * 统一更新所有用户相关UI
     */
    fun observeUserInfo() {
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { userData ->
            if (!isAdded || activity == null) return@observe
            
            // A null user or a user_id of 0 is treated as signed out and resets the screen to
            // placeholders.
            if (userData == null || userData.user_id == 0) {
                // 设置默认用户信息
                showDefaultUserInfo()
                return@observe
            }
            
            // 处理用户状态
            if ("hidden" == userData.status) {
                if (isAdded && activity != null) {
                    Func.setLogout(requireActivity())
                }
                return@observe
            }
            
            // 更新UI
            updateUserInfoViews(userData)
        }
    }
    
    /**
     * 更新用户信息相关视图
     */
    fun updateUserInfoViews(userData: User) {
        // Any exception while filling the views is logged under "MineFragment", and the fields
        // written before it keep their new values.
        try {
            vb?.apply {
                // 更新用户基本信息
                userName.text = "${userData.username}"
                userId.text ="UID: ${userData.user_id}"
                if (StringsUtils.get1512MainShow()) {
                    userPuid.text ="推荐人ID: ${userData.puid}"
                }else {
                    userPuid.text ="上级ID: ${userData.puid}"
                }
                if (userData.puid !=0) {
                    userPuid.visibility = View.VISIBLE
                } else {
                    userPuid.visibility = View.GONE
                }
                // 更新等级
                if (!TextUtils.isEmpty(userData.identity_name)){
                    userVip.text = userData.identity_name
                }else {
                    // Used only when identity_name is empty. For example, identity "1" shows 代理,
                    // "0.5" shows 团队长, and any other value, including null, shows 普通.
                    userVip.text =  if ("1"==userData.identity){
                        "代理"
                    }else if ("0.5"==userData.identity){
                        "团队长"
                    }else "普通"
                }

                
                // 更新金额文本
                userGoldNum.text = userData.mongod.toFormattedString()
                // The same mongod value is formatted twice: once by getNumString via
                // toFormattedString above, and once here by getNumString1.
                xjText.text = StringsUtils.getNumString1(userData.mongod);
                
                // 延迟单独处理头像加载，避免影响其他信息展示
                root.postDelayed({
                    context?.let { ctx -> userIcon.loadWithGlide(ctx, userData.avatar) }
                }, 100)
            }
        } catch (e: Exception) {
            // 捕获所有异常，确保不会导致应用崩溃
            Log.e("MineFragment", "更新用户信息失败: ${e.message}")
        }
    }
    
    /**
     * 显示默认用户信息
     */
    fun showDefaultUserInfo() {
        try {
            vb?.apply {
                // Fills the placeholders: the default account string, a bare "UID:" label, level
                // 普通, balance formatted from 0, empty cash text, and a cleared avatar.
                val accountDefaultText = getString(R.string.mine_account_default)
                userName.text = accountDefaultText
                userId.text = "UID:"
                userPuid.visibility = View.GONE
                userVip.text = "普通"
                userGoldNum.text = 0.toFormattedString()
                xjText.text = ""
                userIcon.setImageDrawable(null)
            }
        } catch (e: Exception) {
            // 捕获所有异常，确保不会导致应用崩溃
            Log.e("AdError", "广告加载失败: ${e.message}")
        }
    }

    /**
     * 打开相册，选择后上传为头像
     */
    fun pictureSelector(type: Int) {
        // Type 1 opens images and any other value opens videos; either way only one item can be
        // chosen. The avatar tap always passes 1.
        val mime = if (type == 1) SelectMimeType.ofImage() else SelectMimeType.ofVideo()
        PictureSelector.create(this)
            .openGallery(mime)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(if (type == 1) 1 else 1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(if (type == 1) 1 else 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // 保存选择的媒体列表
                    mMediaList = result
                    // An empty result changes nothing except mMediaList. Otherwise only the first
                    // item's realPath is passed to vm.updateAvatar.
                    if (result.size > 0) {
                        Log.d("视频数据", Gson().toJson(mMediaList))
                        val s = result[0].realPath
                            vm.updateAvatar(s)
                    }
                }

                // Cancelling the picker leaves the avatar and mMediaList unchanged.
                override fun onCancel() {
                }
            })
    }
    
    /**
     * 观察商品统计数据，目前为空实现
     */
    fun observeGoodsStatisticsData() {

    }
}
