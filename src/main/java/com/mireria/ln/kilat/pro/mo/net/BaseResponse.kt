/*
 * Serializable reply envelope whose fields default to false, null or -1 until set; data holds the
 * typed payload.
 */
package com.mireria.ln.kilat.pro.mo.net

import com.mireria.ln.kilat.pro.mo.annotations.NotProguard
import java.io.Serializable

/**
 * 接口返回实体
 */
@NotProguard
class BaseResponse<T> : Serializable {
    var result: Boolean = false
    var status: String? = null
    var message: String? = null
    var code = -1
    var data: T? = null
}
