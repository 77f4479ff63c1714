/*
 * When the logout popup is confirmed, resets the shared czTime counter and the fragment's paused
 * flag, then logs out through the host activity.
 */
package com.eldalin.renren.main.fragment

import com.eldalin.renren.utils.Func
import com.eldalin.renren.utils.kt.PopUtils

internal class LogoutConfirmListener(private val fragment: LtGroupKtFragment) : PopUtils.ActionListener {
    override fun onConfirm() {
        LtGroupKtFragment.czTime = 0
        fragment.isPaused = false
        Func.setLogout(fragment.requireActivity())
    }
}
