/*
 * Counts the red packet cooldown down in one-second steps and passes the remaining milliseconds to
 * the adapter on each tick.
 */
package com.eldalin.renren.main.fragment

import android.os.CountDownTimer

/**
 * 恢复时的红包冷却计时器
 *
 * @param millisInFuture 毫秒
 * @param owner 碎片实例
 */
class ResumedRedPacketCooldownTimerA(
    millisInFuture: Long,
    private val owner: LtGroupKtFragmentA
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        owner.myAdapter.updateRedPacketCooldownStatus(true, millisUntilFinished)
    }

    override fun onFinish() {
        // The cooldown flag is cleared before the adapter is told the cooldown has ended.
        owner.isRedPacketInCooldown = false
        owner.myAdapter.updateRedPacketCooldownStatus(false, 0)
    }
}
