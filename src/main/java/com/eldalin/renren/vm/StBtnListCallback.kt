/*
 * Parses the Setwater response, whose data array holds objects with id, withmony and ggod, into
 * TxBtnVo buttons. These are published on MineVM.changeBtnData, the field that
 * ChangeBtnListCallback also fills. Parsing runs inside mineVM.handler.post, and a parse error, a
 * missing field or a network failure publishes null.
 */
package com.eldalin.renren.vm

import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.vm.vo.TxBtnVo
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.Call

class StBtnListCallback(private val mineVM: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        XLogUtils.d("请求 api/Adsdee/Setwater ===> $response")
        mineVM.handler.post {
            try {
            val dataObject = mineVM.gson.fromJson(response, JsonObject::class.java).getAsJsonArray("data")
            val vals: MutableList<TxBtnVo> = ArrayList()
            for (i in 0 until dataObject.size()) {
                val `object` = dataObject[i].asJsonObject
                val withmony = `object`["withmony"].asString
                // An id sent as the string "7" still parses with asInt, but "x" throws, and the
                // whole list becomes null.
                val id = `object`["id"].asInt
                val money = withmony.toFloat()
                val ggod = `object`["ggod"].asString
                // The label appends 桶 to the server's text: withmony "5" gives the label "5桶" with
                // money 5.0.
                vals.add(TxBtnVo(id, money, "${withmony}桶", ggod))
            }
            mineVM.changeBtnData.setValue(vals)
            } catch (e: Exception) {
                mineVM.changeBtnData.setValue(null)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        mineVM.handler.post { mineVM.changeBtnData.setValue(null) }
    }

}
