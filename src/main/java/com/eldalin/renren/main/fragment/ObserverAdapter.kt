/*
 * Adapts a Kotlin function into a LiveData Observer and passes each changed value straight
 * through.
 */
package com.eldalin.renren.main.fragment

import androidx.lifecycle.Observer

private class ObserverAdapter(private val function1: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function1.invoke(t)
    }

}
