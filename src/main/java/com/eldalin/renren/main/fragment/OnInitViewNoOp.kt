/*
 * A no-argument callback that does nothing when invoked.
 */
package com.eldalin.renren.main.fragment

internal object OnInitViewNoOp : () -> Unit {
    override fun invoke() {
    }
}
