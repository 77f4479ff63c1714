/*
 * Generic paged response: paging counters plus the records of one page, which may be null.
 */
package com.belrobex.renren.v2.base.model

import com.mireria.ln.kilat.pro.mo.annotations.NotProguard

/**
 * 带分页的数据结构
 *
 */
@NotProguard
open class BasePagesResp<M> {

    var size = 0L

    var current = 0

    var total = 0

    //分页总数
    var pages = 0

    // 数据
    var records: List<M>? = null
}
