/*
 * Drives the red-packet dialog's circular countdown, ticking every 100 ms to fill the ring and
 * show whole seconds left. When it finishes, it resets timeLong to 30, re-enables the progress
 * button and runs the callback.
 */
package com.eldalin.renren.main.fragment

import android.os.CountDownTimer

class RedPacketProgressTimer(
    private val totalSeconds: Long,
    private val fragment: LtGroupKtFragment,
    private val onFinish: () -> Unit,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 100L) {
    override fun onTick(millisUntilFinished: Long) {
        val secondsLeft = millisUntilFinished / 1000
        // Example: with 30 s total and 12,000 ms left, progress is 60 and the label reads "13s".
        val progress = 100f - (millisUntilFinished.toFloat() / (totalSeconds * 1000)) * 100f
        fragment.vb?.hbDialog?.circleProgress?.setProgress(progress)
        fragment.vb?.hbDialog?.countdownText?.text = "${secondsLeft + 1}s"
        fragment.timeLong = secondsLeft + 1
        fragment.updateProgressColor(secondsLeft, totalSeconds)
    }

    override fun onFinish() {
        fragment.timeLong = 30L
        fragment.vb?.hbDialog?.circleProgress?.setProgress(100f)
        fragment.vb?.hbDialog?.countdownText?.text = ""
        fragment.vb?.hbDialog?.clRedPacketProgress?.isEnabled = true
        onFinish.invoke()
    }
}
