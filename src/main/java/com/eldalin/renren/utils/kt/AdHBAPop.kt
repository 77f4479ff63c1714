/*
 * Shows a centred reward popup that loads an ad into spContent and fills in the sender icon and
 * text from its constructor arguments and from shared config and user data. A five-second
 * countdown gates the buttons: startSafeCountdownTimer runs at the end of initPopupContent,
 * disables the open button and hides the close button until the timer finishes. The open button
 * dismisses the popup and calls listener.onConfirm unless the user's forecast_gold is below the
 * configured kaibaoprice. The close button requests an interstitial ad and dismisses. dismiss and
 * onDetachedFromWindow reset the shared isPopupShown and countDownTimer state, so a late timer
 * callback changes nothing.
 */
package com.eldalin.renren.utils.kt

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.bumptech.glide.Glide
import com.eldalin.renren.R
import com.eldalin.renren.databinding.DialogOpenLayoutABinding
import com.eldalin.renren.main.fragment.LtGroupKtFragment
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.UserManager
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class AdHBAPop(
    val myContext: Activity,
    val listener: PopUtils.ActionListener,
    val msg: String,
    val url: String,
) : CenterPopupView(myContext) {

    /**
     * The binding is nullable, so each use below goes through a safe call and does nothing when it
     * is absent.
     */
    private val vb: DialogOpenLayoutABinding? by PopViewBindingProperty { popView ->
        DialogOpenLayoutABinding.bind(popView.getPopupImplView())
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts true and goes false only in dismiss or on detach; onFinish reads it twice to skip UI
     * updates after the popup is gone.
     */
    private var isPopupShown = true // 弹窗是否仍在显示

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()

        // The ad is loaded with spContent's own context and is skipped when that view cannot be
        // reached.
        vb?.spContent?.context?.let {
            SigmobAdManage.getInstance().loadInformationAD3(
               it, vb?.spContent
            )
        }

        vb?.userIcon?.context?.let {
            Glide.with(it).load(url).into(vb?.userIcon!!)
        }

        vb?.userHint?.setText(msg + "发出的" + ConfigManager.getInstance().config.hbtext)

        // The ad counter line appears only when either StringsUtils flag is on; otherwise
        // tvHintMax keeps its layout visibility.
        if (StringsUtils.get1561UiMainShow() || StringsUtils.get1576MainShow()) {
            vb?.tvHintMax?.visibility= VISIBLE
            vb?.tvHintMax?.setText("已看广告：${LtGroupKtFragment.adNuma}   /   可看条数：${LtGroupKtFragment.max_ad_num}")
        }

        // Only a non-empty forecast_gold other than "0" is copied into
        // SigmobAdManage.adForecast_jf and shown; otherwise tvJfNum keeps its layout text.
        if (!TextUtils.isEmpty(
                UserManager.getInstance().user?.forecast_gold) &&
            UserManager.getInstance().user?.forecast_gold != "0"
        ){
            vb?.tvJfNum?.setText("")
            SigmobAdManage.adForecast_jf = UserManager.getInstance().user?.forecast_gold
            vb?.tvJfNum?.setText(SigmobAdManage.adForecast_jf)
        }

        vb?.btnOpen?.setOnClickListener {
            // The popup closes and the animators stop before the price check, so a blocked click
            // still dismisses without confirming.
            dismiss()
            ScaleAnimatorUtil.stopAllAnimators()

            // 预估金额低于开包价格时不触发确认
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.kaibaoprice)) {
                // For example, forecast_gold "0.5" with kaibaoprice "1" gives 0.5 < 1, so the
                // click returns without onConfirm. An empty kaibaoprice or an empty forecast_gold
                // skips the check and confirms.
                if (!TextUtils.isEmpty(UserManager.getInstance().user?.forecast_gold) &&
                    (UserManager.getInstance().user?.forecast_gold?.toDouble()!! <
                            (ConfigManager.getInstance().config.kaibaoprice.toDouble()))
                ) {
                    return@setOnClickListener
                }
            }

            listener.onConfirm()
        }

        vb?.buttonClose?.setOnClickListener {
            ScaleAnimatorUtil.stopAllAnimators()
            // The interstitial request uses the host Activity rather than the popup's view context
            // and is issued before dismiss.
            SigmobAdManage.getInstance().TobidloadAdinterstitialAd2(myContext)
            dismiss()
        }

        vb?.tvHint?.text = ConfigManager.getInstance().config.durtext2
        startSafeCountdownTimer()
    }

    fun startSafeCountdownTimer() {
        vb?.btnOpen?.let { hintView: TextView ->
            hintView.isClickable = false
            hintView.isEnabled = false
            hintView.alpha = 0f
            hintView.visibility = View.VISIBLE
            vb?.buttonClose?.visibility = View.GONE

            hintView.animate().alpha(1f).setDuration(300).start()

            countDownTimer = object : CountDownTimer(5000, 1000) { // 5秒倒计时，每秒刷新
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Truncated to whole seconds, so 3,400 ms left shows 3.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    vb?.tvTitle?.text = "（$seconds）秒后可观看视频"
                }

                override fun onFinish() {
                    // Checked here and again inside post, because dismiss or detach can run
                    // between the timer firing and the posted block running.
                    if (!isPopupShown || vb?.spContent == null) return

                    post {
                        if (isPopupShown && vb?.spContent != null) {
                            try {
                                countDownTimer = null  // 清空计时器引用
                                // Clearing the button text, re-enabling it and showing close is
                                // what ends the gating set up above.
                                hintView.text = ""
                                hintView.isClickable = true
                                hintView.isEnabled = true
                                vb?.buttonClose?.visibility = View.VISIBLE
                                vb?.tvTitle?.text = "恭喜发财，财源广进！"
                            } catch (e: Exception) {
                                Log.e("AdHBAPop", "Error closing ad content: ${e.message}")
                            }
                        }
                    }
                }
            }.start()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_layout_a
    }

    // 确保弹窗关闭时清理
    override fun dismiss() {
        // The flag is cleared before the timer is cancelled, so any onFinish block already queued
        // through post sees the popup as gone.
        isPopupShown = false
        countDownTimer?.cancel()
        countDownTimer = null
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Repeats dismiss's cleanup for the case where the view is detached without dismiss being
        // called.
        countDownTimer?.cancel()
        countDownTimer = null
        isPopupShown = false
    }
}
