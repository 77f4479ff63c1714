/*
 * Callback for an AppClient request: on success it hides loading and sets vm.updateAvatar to the
 * local imagePath through vm.handler, ignoring the response body; on failure it only hides
 * loading.
 */
package com.eldalin.renren.vm

import com.eldalin.renren.net.curl.AppClient
import okhttp3.Call
import java.io.IOException

class UpdateAvatarCallback(private val vm: MineVM,private val imagePath: String) : AppClient.BackCallback {
    override fun onSuccess(response: String) {
        vm.showLoading(false)
        vm.handler.post {
            vm.updateAvatar.value=imagePath
        }
    }
    override fun onFailure(call: Call, e: IOException) {
        vm.showLoading(false)
    }
}
