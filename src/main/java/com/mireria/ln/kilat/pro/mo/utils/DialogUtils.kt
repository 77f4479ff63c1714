/*
 * Builds a loading popup that back press cannot close but an outside tap can. It is returned
 * unshown, so callers must call show(), and a null context leaves the loading text null.
 */
package com.mireria.ln.kilat.pro.mo.utils

import android.content.Context
import com.mireria.ln.kilat.pro.mo.base.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

object DialogUtils {

    fun createProgressDialog(mContext: Context?): LoadingPopupView {
        val progressDialogView = XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(true) // 点击外部是否消失
                .isLightNavigationBar(true) // 导航栏使用浅色模式
                .asLoading(mContext?.getString(R.string.common_loading))

        return progressDialogView
    }
}
