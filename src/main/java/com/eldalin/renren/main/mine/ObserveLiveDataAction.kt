/*
 * Wraps a lambda as a LiveData observer that skips null values.
 */
package com.eldalin.renren.main.mine

import androidx.lifecycle.Observer

class ObserveLiveDataAction(private val action:(Any)->Unit) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        p1?.let { action(it) }
    }
}
