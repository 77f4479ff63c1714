/*
 * Holds list-screen switches and paging settings; the public flags can be read from outside but
 * only changed inside this class.
 */
package com.belrobex.renren.v2.base.config

class ListConfig {

    var enableTitle = false
        private set

    var autoLoadData = true
        private set

    var enableRefresh = true
        private set

    var enableLoadMore = true
        private set

    private var pageSize = 10

    private var loadMoreModel = LoadMoreModel.PULL_UP

    class Builder

    companion object {}

    enum class LoadMoreModel {
        PULL_DOWN,
        PULL_UP
    }
}
