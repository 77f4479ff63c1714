/*
 * A centered XPopup that, once its content is set up, loads an ad into spContent and fills in the
 * user's forecast_gold and two hint texts from the config. It then starts a five-second countdown.
 * Until the countdown ends, the open button is disabled and the close button is hidden; onFinish
 * posts the switch that enables the one and shows the other. Tapping open dismisses the popup and
 * stops the scale animators, then calls listener.onConfirm unless forecast_gold is below the
 * config's kaibaoprice. Tapping close stops the animators, passes the activity to an interstitial
 * ad loader and then dismisses.
 */
package com.eldalin.renren.utils.kt

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import com.blued.android.module.common.extensions.PopViewBindingProperty
import com.eldalin.renren.R
import com.eldalin.renren.databinding.DialogOpenLayoutBinding
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.utils.ScaleAnimatorUtil
import com.eldalin.renren.utils.kt.ad.SigmobAdManage
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.UserManager
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class AdHongBaoPop(val myContext: Activity, val listener: PopUtils.ActionListener): CenterPopupView(myContext) {
    /**
     * The binding is nullable, so every use goes through ?. and a step on a missing view does
     * nothing.
     */
    private val vb: DialogOpenLayoutBinding? by PopViewBindingProperty {
        DialogOpenLayoutBinding.bind(popupImplView)
    }

    /**
     * Holds the running countdown and is set back to null inside the posted block of onFinish.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Read twice in onFinish, before and inside the posted block, and the buttons change only
     * while it is true.
     */
    var isPopupShown = true;

    override fun initPopupContent() {
        super.initPopupContent()
        //加载广告图
        if ("0" == Api.dividends) {
            // When Api.dividends equals "0", the third loader is used; any other value, null
            // included, takes the second loader, both given spContent and its context.
            SigmobAdManage.getInstance().loadInformationAD3(vb?.spContent?.context, vb?.spContent);
        }else{
            SigmobAdManage.getInstance().loadInformationAD2(vb?.spContent?.context, vb?.spContent);
        }




        //积分
        if (!TextUtils.isEmpty(
                UserManager.getInstance()
                    .getUser()?.forecast_gold
            ) && "0" != (
                    UserManager.getInstance()
                        .getUser()?.forecast_gold)
        ) {
            // This block runs only when forecast_gold is neither empty nor "0"; for example, "120"
            // is shown in tvJfNum, while null or "0" leaves the text as laid out.
            Api.userinfo()
            vb?.tvJfNum?.setText("");
            val forecastGold = UserManager.getInstance().getUser()?.forecast_gold;
            // The same value is also stored on SigmobAdManage.adForecast_jf.
            SigmobAdManage.adForecast_jf = forecastGold;
            vb?.tvJfNum?.setText(forecastGold);
        }

        ScaleAnimatorUtil.startScaleAnimator(vb?.buttonOpen)

        vb?.buttonOpen?.setOnClickListener {
            // The popup closes and the animators stop before the price check, so both happen even
            // when onConfirm is skipped.
            dismiss()
            ScaleAnimatorUtil.stopAllAnimators()
            //积分低于开宝箱价格时不继续
            if (!TextUtils.isEmpty(ConfigManager.getInstance().config.kaibaoprice) && !TextUtils.isEmpty(
                    UserManager.getInstance().getUser()?.forecast_gold)
            ) {
                // Example: forecast_gold "30" against kaibaoprice "50" gives 30.0 < 50.0, so the
                // click returns without onConfirm; if either string is empty, the check is skipped
                // and onConfirm runs.
                if (UserManager.getInstance().getUser()?.forecast_gold?.toDouble()!! < ConfigManager.getInstance().config.kaibaoprice.toDouble()) {
                    return@setOnClickListener
                }
            }

            listener.onConfirm()

        }

        vb?.buttonClose?.setOnClickListener {
            ScaleAnimatorUtil.stopAllAnimators()
            SigmobAdManage.getInstance().TobidloadAdinterstitialAd(myContext)
            dismiss()
        }
        // durtext2 is always applied, and durtext20 replaces tvHintA only when it is non-empty.
        vb?.tvHint?.setText(ConfigManager.getInstance().config.durtext2)
        if (!TextUtils.isEmpty(
                ConfigManager.getInstance().config.durtext20
            )
        ) vb?.tvHintA?.setText(ConfigManager.getInstance().config.durtext20)


        // These views are found by id on the dialog, and ?. skips any id not found.
        dialog.findViewById<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
        dialog.findViewById<TextView>(R.id.tv_jf_num)?.visibility = View.VISIBLE
        dialog.findViewById<Button>(R.id.imageViewBackground1)?.visibility = View.VISIBLE

        startSafeCountdownTimer()

    }
    //启动倒计时器 - 初始时按钮不可点击、关闭按钮隐藏，倒计时结束后按钮可点击并显示关闭按钮
    fun startSafeCountdownTimer() {
        // 直接使用ViewBinding获取按钮
        val confirmButton = vb?.buttonOpen

        // Without a bound open button, no countdown starts and the close button keeps its laid-out
        // visibility.
        if (confirmButton != null) {
            // 初始状态 - 按钮不可点击，透明度为0
            confirmButton.isClickable = false
            confirmButton.isEnabled = false
            // The button starts fully transparent and fades to opaque over 300 ms while still
            // disabled.
            confirmButton.alpha = 0f
            confirmButton.visibility = View.VISIBLE

            val closeBtn = vb?.buttonClose
            // The close button stays hidden until the countdown finishes.
            closeBtn?.isVisible = false

            // 非透明背景
            confirmButton.background = confirmButton.context.getDrawable(R.drawable.show_ad)

            // 简单的淡入效果
            confirmButton.animate()
                .alpha(1f)
                .setDuration(300)
                .start()

            // 5秒倒计时，每秒更新按钮文字
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so a tick at 4999 ms left shows 4.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    confirmButton.text = "（$seconds）秒后可观看视频"
                }

                override fun onFinish() {
                    // The same check is repeated inside post because the runnable runs later, on
                    // the view's message queue.
                    if (isPopupShown && vb?.spContent != null) {
                        post { // 使用View.post()确保在主线程安全执行
                            if (isPopupShown && vb?.spContent != null) {
                                try {
                                    // Clearing the reference marks the countdown as finished
                                    // before the button switches to its enabled look.
                                    countDownTimer = null
                                    confirmButton.text = "看视频立即领取"
                                    confirmButton.background = confirmButton.context.getDrawable(R.mipmap.hb_open_a)
                                    confirmButton.isClickable = true
                                    confirmButton.isEnabled = true
                                    // 显示关闭按钮
                                    vb?.buttonClose?.isVisible = true
                                } catch (e: Exception) {
                                    // Any exception while switching the buttons is only logged, so
                                    // the buttons may stay in their disabled state.
                                    Log.e("AdHBAPop", "Error closing ad content: ${e.message}")
                                }
                            }
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * popupImplView is inflated from this layout, and vb binds to it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_layout
    }
}
