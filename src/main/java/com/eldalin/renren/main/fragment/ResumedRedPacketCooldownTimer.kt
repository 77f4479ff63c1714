/*
 * Counts down a cooldown in one-second ticks, passing the remaining ms to the fragment's adapter.
 * When it finishes, it clears the fragment's cooldown flag and tells the adapter with 0 ms.
 */
package com.eldalin.renren.main.fragment

import android.os.CountDownTimer

class ResumedRedPacketCooldownTimer(
    millisInFuture: Long,
    private val fragment: LtGroupKtFragment
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.myAdapter.updateRedPacketCooldownStatus(true, millisUntilFinished)
    }

    override fun onFinish() {
        fragment.isRedPacketInCooldown = false
        fragment.myAdapter.updateRedPacketCooldownStatus(false, 0L)
    }
}
