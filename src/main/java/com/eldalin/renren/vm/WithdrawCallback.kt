/*
 * Handles a withdrawal response and publishes it on MineVM.adTxData, the field that
 * ReduceWaterCallback also fills. On the handler it hides loading, parses the body as a
 * SystemBaseBean, publishes the result and calls Api.userinfo().
 */
package com.eldalin.renren.vm

import android.util.Log
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call

class WithdrawCallback(private val alipayWeixin: String, private val mineVM: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        Log.i("TAG", "提取返回: $alipayWeixin")
        mineVM.handler.post{
            mineVM.showLoading(false)
            val data = try {
                mineVM.gson.fromJson(response, SystemBaseBean::class.java)
            } catch (e: JsonParseException) {
                // The null falls through, so a parse failure still publishes null and, unlike
                // ReduceWaterCallback, still calls Api.userinfo().
                null
            }
            mineVM.adTxData.postValue(data as SystemBaseBean<String>?)
            Api.userinfo()
        }
    }

    /**
     * A network failure hides loading and publishes null without calling Api.userinfo().
     */
    override fun onFailure(call: Call, e: IOException) {
        mineVM.handler.post{
            mineVM.showLoading(false)
            mineVM.adTxData.postValue(null)
        }
    }

}
