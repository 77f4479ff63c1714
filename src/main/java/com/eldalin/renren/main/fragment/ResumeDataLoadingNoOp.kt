/*
 * A callback whose invocation has no effect, for places that need a function.
 */
package com.eldalin.renren.main.fragment

internal object ResumeDataLoadingNoOp : () -> Unit {
    override fun invoke() {
    }
}
