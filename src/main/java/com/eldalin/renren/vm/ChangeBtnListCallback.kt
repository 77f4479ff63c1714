/*
 * Parses the Api.AW response into the list of TxBtnVo amount buttons published on
 * MineVM.changeBtnData. Two response shapes are handled. When StringsUtils.get1509MainShow() is
 * true or the config's switch_wraw is 1, data is an array of objects with withmony and ggod.
 * Otherwise data is an object with six fixed fields, withmony1 to withmony6. Parsing and
 * publishing run inside mineVM.handler.post, and a parse error, a missing field or a network
 * failure publishes null.
 */
package com.eldalin.renren.vm

import com.eldalin.renren.App
import com.eldalin.renren.net.curl.Api
import com.eldalin.renren.net.curl.AppClient
import com.eldalin.renren.utils.StringsUtils
import com.eldalin.renren.vm.vo.ConfigManager
import com.eldalin.renren.vm.vo.TxBtnVo
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.Call

class ChangeBtnListCallback(private val mineVM: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        XLogUtils.d("请求url" + Api.AW + " ===> " + response)
        // The shape is chosen on the calling thread before posting, and get1509MainShow() is
        // checked first, so the config is read only when it returns false.
        if (StringsUtils.get1509MainShow() || ConfigManager.getInstance().config!!.switch_wraw == 1) {
            mineVM.handler.post {
                try {
                // A missing or non-array "data" member ends in the catch below and publishes null.
                val dataObject = mineVM.gson.fromJson(response, JsonObject::class.java).getAsJsonArray("data")
                val vals: MutableList<TxBtnVo> = ArrayList()
                for (i in 0 until dataObject.size()) {
                    val `object` = dataObject[i].asJsonObject
                    val withmony = `object`["withmony"].asString
                    // toFloat throws on non-numeric text such as "abc", which drops the whole
                    // list, not just this entry.
                    val money = withmony.toFloat()
                    val ggod = `object`["ggod"].asString
                    // The label keeps the server's text while money is numeric: "10.50" shows as
                    // "10.50" plus App.getYn(), with money 10.5.
                    vals.add(TxBtnVo(money, withmony + App.getYn(), ggod))
                }
                // Entries keep the server's array order, and an empty array publishes an empty
                // list, not null.
                mineVM.changeBtnData.setValue(vals)
                } catch (e: Exception) {
                    mineVM.changeBtnData.setValue(null)
                }
            }
        } else {
            mineVM.handler.post {
                try {
                val data =
                    mineVM.gson.fromJson(response, JsonObject::class.java)
                        .getAsJsonObject("data")
                // All six fields must be present and numeric, because one missing or malformed
                // field publishes null in place of all six buttons.
                val withmony1 = data["withmony1"].asString
                val withmony2 = data["withmony2"].asString
                val withmony3 = data["withmony3"].asString
                val withmony4 = data["withmony4"].asString
                val withmony5 = data["withmony5"].asString
                val withmony6 = data["withmony6"].asString
                val vals: MutableList<TxBtnVo> = ArrayList()
                // These entries are built without a ggod value, unlike the array shape.
                vals.add(TxBtnVo(withmony1.toFloat(), withmony1 + App.getYn()))
                vals.add(TxBtnVo(withmony2.toFloat(), withmony2 + App.getYn()))
                vals.add(TxBtnVo(withmony3.toFloat(), withmony3 + App.getYn()))
                vals.add(TxBtnVo(withmony4.toFloat(), withmony4 + App.getYn()))
                vals.add(TxBtnVo(withmony5.toFloat(), withmony5 + App.getYn()))
                vals.add(TxBtnVo(withmony6.toFloat(), withmony6 + App.getYn()))
                mineVM.changeBtnData.setValue(vals)
                } catch (e: Exception) {
                    mineVM.changeBtnData.setValue(null)
                }
            }
        }
    }

    /**
     * A network failure publishes the same null as a parse failure, so observers get a single
     * failure signal.
     */
    override fun onFailure(call: Call, e: IOException) {
        mineVM.handler.post {
            mineVM.changeBtnData.setValue(null)
        }
    }

}
