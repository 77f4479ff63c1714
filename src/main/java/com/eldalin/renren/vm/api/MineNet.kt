/*
 * Base for network helpers: netService creates Retrofit service proxies from the shared
 * RetrofitFactory, and request runs a suspend call, returning its data or throwing
 * ApiException(-1, msg) when code is not 1.
 */
package com.eldalin.renren.vm.api

import com.eldalin.renren.vm.net.RetrofitFactory
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.mireria.ln.kilat.pro.mo.net.ApiException

abstract class MineNet {

    fun <T> netService(tClass: Class<T>): T {
        return RetrofitFactory.getInstance().retrofit.create(
            tClass
        )
    }

    suspend fun <T> request(block: suspend () -> SystemBaseBean<T>): T {
        val baseBean = block()
        if (baseBean.code != 1) {
            throw ApiException(-1, baseBean.msg)
        }
        return baseBean.data
    }

}
