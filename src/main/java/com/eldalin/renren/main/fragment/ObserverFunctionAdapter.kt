/*
 * Adapts a Kotlin function to a LiveData Observer, and each onChanged passes the value to that
 * function. Equality and hashing use the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package com.eldalin.renren.main.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Any?) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
