/*
 * Callback for an AppClient upload: on success it hides loading and posts the raw response string
 * to vm.updateMultipleFilesBean through vm.handler.
 */
package com.eldalin.renren.vm

import android.util.Log
import com.eldalin.renren.net.curl.AppClient
import com.mireria.ln.kilat.pro.mo.utils.XLogUtils
import okhttp3.Call
import java.io.IOException

class UploadCallback(private val vm: MineVM) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        vm.showLoading(false)
        vm.handler.post {
            vm.updateMultipleFilesBean.value = response
            XLogUtils.d("任务上传成功==>$response")
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        vm.showLoading(false)
        // On failure the error is only logged, and updateMultipleFilesBean keeps its previous
        // value.
        Log.e("uploadMultipleFiles", "上传失败", e)
    }
}
