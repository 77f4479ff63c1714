/*
 * Parses the popup-list response into a SystemBaseBean holding a list of PopupListBean and
 * publishes it on MineVM.popupListData. Parsing runs inside mineVM.handler.post, and a parse error
 * or a network failure logs the message and publishes null.
 */
package com.eldalin.renren.vm

import android.util.Log
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.vm.vo.PopupListBean
import com.eldalin.renren.vm.vo.SystemBaseBean
import java.io.IOException
import okhttp3.Call

class PopupListCallback(private val mineVM: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        Log.i("TAG", "api/Adsdee/popuplist: $response")
        mineVM.handler.post {
            try {
                // The token carries the full generic type, so Gson builds PopupListBean elements
                // inside the list in place of untyped maps.
                val type = PopupListTypeToken().type
                val data = mineVM.gson.fromJson<SystemBaseBean<List<PopupListBean>>>(response, type)
                mineVM.popupListData.postValue(data)
            } catch (e: Exception) {
                Log.e("TAG", "解析弹窗数据失败: ${e.message}")
                mineVM.popupListData.postValue(null)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        mineVM.handler.post {
            Log.e("TAG", "获取弹窗列表失败: ${e.message}")
            mineVM.popupListData.postValue(null)
        }
    }

}
