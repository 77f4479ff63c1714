/*
 * A no-argument function object that returns without doing anything.
 */
package com.eldalin.renren.main.fragment

internal object SetOnClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
