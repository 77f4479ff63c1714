/*
 * Forwards messages to XLog at two fixed priority levels.
 */
package com.eldalin.renren.utils.kt

import com.elvishew.xlog.XLog

object XLogUtils {
    fun d(msg: String) {
        XLog.log(4, msg)
    }
    fun e(msg: String) {
        XLog.log(6, msg)
    }
}
