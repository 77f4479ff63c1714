/*
 * A click action whose body is empty, so invoking it does nothing.
 */
package com.eldalin.renren.main.fragment

private object OnClickEmptyAction : Function0<Unit> {

    override fun invoke(): Unit {
    }

}
