/*
 * Drives the red packet countdown dialog. Every 100 ms it fills a circular progress bar, shows the
 * seconds left and mirrors that value into owner.timeLong. On finish it resets the dialog and sets
 * timeLong to 30, re-enables the progress area, and then runs finishAction.
 */
package com.eldalin.renren.main.fragment

import android.os.CountDownTimer

/**
 * 红包进度计时器
 *
 * @param millisInFuture 毫秒
 * @param totalSeconds 总秒数
 * @param owner 碎片实例
 * @param finishAction 完成回调
 */
class RedPacketProgressTimerA(
    private val totalSeconds: Long,
    private val owner: LtGroupKtFragmentA,
    private val finishAction: () -> Unit,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 100) {
    override fun onTick(millisUntilFinished: Long) {
        val secondsLeft = millisUntilFinished / 1000
        // For example, with totalSeconds 30 and 12,000 ms left, the progress is 100 - 40 = 60 and
        // the label shows 13s.
        val progress =
            100.0f - (millisUntilFinished.toFloat() / (totalSeconds * 1000).toFloat()) * 100.0f

        owner.vb?.hbDialog?.circleProgress?.setProgress(progress)
        owner.vb?.hbDialog?.countdownText?.text = "${secondsLeft + 1}s"
        owner.timeLong = secondsLeft + 1

        // 根据进度调整颜色
        owner.updateProgressColor(secondsLeft, totalSeconds)
    }

    override fun onFinish() {
        owner.timeLong = 30

        owner.vb?.hbDialog?.circleProgress?.setProgress(100f)
        owner.vb?.hbDialog?.countdownText?.text = ""

        owner.vb?.hbDialog?.clRedPacketProgress?.isEnabled = true


        // 调用完成回调
        finishAction.invoke()
    }
}
