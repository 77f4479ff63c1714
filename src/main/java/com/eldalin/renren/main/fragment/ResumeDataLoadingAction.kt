/*
 * A resume data-loading action with an empty body, so invoking it does nothing.
 */
package com.eldalin.renren.main.fragment

private object ResumeDataLoadingAction : Function0<Unit> {

    override fun invoke(): Unit {
    }

}
