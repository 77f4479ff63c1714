/*
 * Replaces any open authorization-login popup: under a shared lock it dismisses the current one,
 * then creates and shows a new one that ignores outside touches and back presses. The popup clears
 * this state when it is destroyed.
 */
package com.eldalin.renren.utils.kt

import android.app.Activity
import com.lxj.xpopup.XPopup

object SqDlManager {//单例 授权登录弹框

  val lock = Any()
  var currentPopup: SqDlMsgPopA? = null
  var isShowing = false

  /**授权登录弹框 (关闭 授权登录)*/
  fun showMsgPop(context: Activity, msg: String, btnName: String, listener: PopUtils.ActionListener) {
    synchronized(lock) {
      if (isShowing) {
        currentPopup?.dismissSafe() // 关闭当前弹框
      }

      // 2. 创建新弹框
      currentPopup = SqDlMsgPopA(context, msg, btnName, listener)
      XPopup.Builder(context)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .asCustom(currentPopup)
        .show()
      isShowing = true  // 标记状态
    }
  }
}
