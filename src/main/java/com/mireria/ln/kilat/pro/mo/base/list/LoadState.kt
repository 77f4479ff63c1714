/*
 * Outcomes of a list load: no network, a failure, or a page of data with paging flags.
 */
package com.mireria.ln.kilat.pro.mo.base.list

sealed class LoadState {
    object NoNet : LoadState()

    data class LoadFailed(val isRefresh: Boolean) : LoadState()

    data class LoadSucceed<T>(val data: List<T>, val hasMore: Boolean, val isRefresh: Boolean) : LoadState()
}
