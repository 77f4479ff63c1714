/*
 * Handles the reducewater response. On the handler it hides loading, parses the body as a
 * SystemBaseBean, publishes the result on MineVM.adTxData and then calls Api.userinfo(). A network
 * failure hides loading and publishes null.
 */
package com.eldalin.renren.vm

import android.util.Log
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.vm.vo.SystemBaseBean
import com.google.gson.JsonParseException
import java.io.IOException
import okhttp3.Call

class ReduceWaterCallback(private val mineVM: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        Log.i("TAG", "api/Adsdee/reducewater提取返回: $response")
        mineVM.handler.post{
            mineVM.showLoading(false)
            val data = try {
                mineVM.gson.fromJson(response, SystemBaseBean::class.java)
            } catch (e: JsonParseException) {
                mineVM.adTxData.postValue(null)
                // return@post leaves only the posted block, so Api.userinfo() is not called after
                // a parse failure.
                return@post
            }
            mineVM.adTxData.postValue(data as SystemBaseBean<String>?)
            Api.userinfo()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        mineVM.handler.post{
            mineVM.showLoading(false)
            mineVM.adTxData.postValue(null)
        }
    }

}
