/*
 * A view-init action whose body is empty, so invoking it has no effect.
 */
package com.eldalin.renren.main.fragment

private object OnInitViewAction : Function0<Unit> {

    override fun invoke(): Unit {
    }

}
