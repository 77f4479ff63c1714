/*
 * Contract for views that set themselves up from saved instance state.
 */
package com.mireria.ln.kilat.pro.mo.base

import android.os.Bundle

interface IBaseView {

    fun onInitView(savedInstanceState: Bundle?)


}
