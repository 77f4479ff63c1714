/*
 * Drives the "mine" profile screen: it fills the header from user LiveData, lists recent dramas in
 * a horizontal row, opens other screens from tiles, and lets the user pick a new avatar. Data
 * comes in through observers registered in initViewObservable, all bound to viewLifecycleOwner,
 * and every view access goes through the nullable binding vb. A new avatar goes from the picker
 * callback into vm.updateAvatar. It is shown only when the updateAvatar LiveData emits a URL.
 * Several tiles and labels depend on StringsUtils flags that are read each time they are checked.
 */
package com.eldalin.renren.main.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blued.android.module.common.extensions.viewBindingFragment
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.eldalin.renren.R
import com.eldalin.renren.databinding.FragmentSjShBinding
import com.eldalin.renren.main.MovieDetailActivity
import com.eldalin.renren.main.activity.AnnActivity
import com.eldalin.renren.main.activity.YaoqingActivity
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
import com.eldalin.renren.vm.vo.QdBean
import com.eldalin.renren.vm.vo.User
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SjShMineFragment : BaseUiFragment<MineVM>() {
    /**
     * Replaced by each picker result; only its first element is ever read.
     */
    var mMediaList: ArrayList<LocalMedia>? = null
    /**
     * Built with the fragment, before any view exists. A click must set the two static
     * DramaDetailActivity fields before the start call, because the detail screen reads the drama
     * from there.
     */
    val historyAdapter =
        DJSpAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as DJXDrama?
                DramaDetailActivity.outerDrama = item
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                MovieDetailActivity.startDramaDetailActivity(context)
            }
        }
    /**
     * Nullable binding: each use is wrapped in a null check, so calls made when no view is bound
     * do nothing.
     */
    val vb by viewBindingFragment<FragmentSjShBinding>()
    /**
     * Holds -1 until the first sign-in result arrives, then holds that result's day_num.
     */
    var sign_in = -1
    var maxVisibleItems = 6

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sj_sh
    }

    // 是否处于低内存状态
    var isLowMemory = false

    /**
     * The memory check runs first, so the low-memory backgrounds are in place before anything else
     * is set up.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        checkMemoryStatus()
        setOnClickListeners()
        if (StringsUtils.get1495MainShow()) {
            Api.postUAD(activity)
        }
        vb?.let { vb ->
            if (StringsUtils.get1518MainShow()) {
                vb.clQbCon.setBackgroundResource(R.drawable.rounded_button_background_a)
            }
            //历史播放列表
            vb.historyList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            vb.historyList.adapter = historyAdapter

            // 一次性设置g2222图标
            context?.let {
                // Uses a fixed size of 30, which is passed straight to OptimizedImageLoader.
                vb.ivG2222.loadSmallIcon(it, R.mipmap.g_hongbao, 30)
            }
        }
    }

    // 检查内存状态
    fun checkMemoryStatus() {
        // requireContext throws if the fragment is not attached, so this must only run while it is
        // attached.
        val activityManager = requireContext().getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val memoryInfo = android.app.ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Sampled once per view creation. A later change in system memory does not reapply or undo
        // the fallback.
        isLowMemory = memoryInfo.lowMemory

        if (isLowMemory) {
            // 低内存模式下的优化
            optimizeForLowMemory()
        }
    }

    // 低内存优化
    fun optimizeForLowMemory() {
        // Swaps the root and ll1 backgrounds for plain colours. No view is hidden.
        vb?.let { vb ->
            // 简化背景
            vb.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            vb.ll1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.purple_a))
        }
    }

    fun setOnClickListeners() {
        vb?.let { vb ->
            if (StringsUtils.get1512MainShow()) {
                vb.clFw0.visibility = View.VISIBLE
                vb.clFw0.setOnClickListener { YeGlMxKtFragment.start(requireContext()) }
            }
            vb.userLevel.setOnClickListener { Api.postUAD(activity) }
            vb.clKf.setOnClickListener { Func.click_kefu(activity) }
            vb.funLt.setOnClickListener { Func.goToActivity(activity, AnnActivity::class.java, false) }
            vb.userIcon.setOnClickListener { pictureSelector(1) }
            vb.userName.setOnClickListener {
                // The dialog receives the userName view itself, so it can change the shown name
                // directly.
                val infoDialog = UpdateInformation(requireActivity(), this.vb?.userName, null)
                infoDialog.showInvitationCodeDialoga()
            }
            vb.clFw1.setOnClickListener { Func.click_kefu(activity) }
            vb.clFw2.setOnClickListener { WdTdKtFragment.start(requireContext()) }
            vb.clFw3.setOnClickListener { Func.setLogout(requireActivity()) }
            vb.clFw4.setOnClickListener {
            }
            vb.tvLsGd.setOnClickListener { DramaAnnalsKtFragment.start(requireContext()) }
            vb.fun4.setOnClickListener { Func.goToActivity(activity, YaoqingActivity::class.java, false) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the history row is requested again each time the
        // screen returns.
        vm.getDramaHistory(1, 5)
    }

    /**
     * All observers here follow the view lifecycle, so they stop when the view is destroyed.
     * getNumberDays is called once here and again after each sign-in.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        observeUserInfo()
        observeAvatarUpdates()
        vm.getNumberDays()
        vm.homeDjLSListData.observe(viewLifecycleOwner) { list ->
            if (vb != null && list != null) {
                historyAdapter.submitList(list)
            }
        }
        //监听签到奖励数据
        vm.levelTaskData.observe(viewLifecycleOwner, ObserveLiveDataAction {
            val signInBean = it as QdBean
            sign_in = signInBean.day_num
            vm.getNumberDays()
            // Example: gold 10 and day_num 3 give "今日签到+ 10积分,已连续签到3天".
            val message = String.format("今日签到+ %s积分,已连续签到%s天", signInBean.gold, sign_in)
            PopUtils.showSignSuccessfulMsgPop(requireActivity(), message, object : PopUtils.ActionListener {
                override fun onConfirm() {}
            })
        })
    }

    // 数字格式化扩展函数
    fun Number.toFormattedString(): String = StringsUtils.getNumString(this.toFloat())

    // 优化的图片加载扩展函数
    fun ImageView.loadWithGlide(context: Context, url: String) {
        // An empty URL is skipped without changing the image. Loader exceptions are logged and
        // swallowed, never rethrown.
        try {
            if (url.isNotEmpty()) {
                OptimizedImageLoader.loadImageWithMemoryCheck(context, url, this)
            }
        } catch (e: Exception) {
            android.util.Log.e("GlideError", "加载图片失败: ${e.message}")
        }
    }

    // 加载小图标
    fun ImageView.loadSmallIcon(context: Context, resId: Int, size: Int) {
        OptimizedImageLoader.loadSmallIcon(context, resId, this, size)
    }

    // 观察头像更新
    fun observeAvatarUpdates() {
        // The isAdded and activity checks keep requireContext from throwing if a value arrives
        // during detachment.
        vm.updateAvatar.observe(viewLifecycleOwner) { url ->
            if (isAdded && activity != null) {
                url?.takeIf { it.isNotEmpty() }?.let {
                    vb?.userIcon?.loadWithGlide(requireContext(), it)
                }
            }
        }
    }

    // 观察用户信息
    fun observeUserInfo() {
        UserManagerVM.userInfo.observe(viewLifecycleOwner) { user ->
            if (isAdded && activity != null) {
                // A null user or user_id 0 counts as signed out and resets the header to defaults.
                if (user != null && user.user_id != 0) {
                    // A "hidden" status logs the user out instead of showing their data.
                    if ("hidden" == user.status) {
                        if (isAdded && activity != null) {
                            Func.setLogout(requireActivity())
                        }
                    } else {
                        updateUserInfoViews(user)
                    }
                } else {
                    showDefaultUserInfo()
                }
            }
        }
    }

    // 更新用户信息视图
    fun updateUserInfoViews(user: User) {
        try {
            vb?.let { vb ->
                vb.userName.text = user.username.toString()
                vb.userId.text = "UID: ${user.user_id}"

                // 显示推荐人/上级ID
                if (StringsUtils.get1512MainShow()) {
                    vb.userPuid.text = "推荐人ID: ${user.puid}"
                } else {
                    vb.userPuid.text = "上级ID: ${user.puid}"
                }

                // 只有puid不为0时才显示
                if (user.puid != 0) {
                    vb.userPuid.visibility = View.VISIBLE
                } else {
                    vb.userPuid.visibility = View.GONE
                }

                // A non-empty identity_name wins. Otherwise identity "1" shows 代理, "0.5" shows
                // 团队长, and anything else, including null, shows 普通.
                if (!TextUtils.isEmpty(user.identity_name)) {
                    vb.userVip.text = user.identity_name
                } else {
                    vb.userVip.text = when (user.identity) {
                        "1" -> "代理"
                        "0.5" -> "团队长"
                        else -> "普通"
                    }
                }

                // The same mongod value is formatted two ways: through Float for userJfNum and
                // through getNumString1 for xjText.
                vb.userJfNum.text = user.mongod.toFormattedString()
                vb.xjText.text = StringsUtils.getNumString1(user.mongod)

                // 延迟加载头像
                vb.root.postDelayed({
                    context?.let { vb.userIcon.loadWithGlide(it, user.avatar) }
                }, 100)
            }
        } catch (e: Exception) {
            android.util.Log.e("MineFragment", "更新用户信息失败: ${e.message}")
        }
    }


    // 显示默认用户信息
    fun showDefaultUserInfo() {
        try {
            vb?.apply {
                // The defaults mirror updateUserInfoViews field by field, so a signed-out state
                // leaves no earlier user's data visible.
                userName.text = getString(R.string.mine_account_default)
                userId.text = "UID:"
                userPuid.visibility = View.GONE
                userVip.text = "普通"
                userJfNum.text = 0.toFormattedString()
                xjText.text = ""
                // Clears the avatar directly instead of going through the loader.
                userIcon.setImageDrawable(null)
            }
        } catch (e: Exception) {
            android.util.Log.e("AdError", "广告加载失败: ${e.message}")
        }
    }

    //修改头像
    fun pictureSelector(type: Int) {
        // Type 1 picks images, and any other value picks videos.
        var selectMimeType: Int
        selectMimeType = SelectMimeType.ofVideo()
        if (type == 1) {
            selectMimeType = SelectMimeType.ofImage()
        }
        PictureSelector.create(this)
            .openGallery(selectMimeType)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    mMediaList = result
                    // An empty result is ignored, and only the first item's realPath is sent to
                    // the view model.
                    if (mMediaList!!.size > 0) {
                        Log.d("视频数据", Gson().toJson(mMediaList))
                        var path: String = ""
                        var media: LocalMedia = mMediaList!![0]

                        path = media.realPath
                        // The icon is not changed here. It updates only when the updateAvatar
                        // LiveData emits a non-empty URL.
                        vm.updateAvatar(path)
                    }
                }

                // Cancelling keeps the previous mMediaList and avatar.
                override fun onCancel() {}
            })
    }

}
