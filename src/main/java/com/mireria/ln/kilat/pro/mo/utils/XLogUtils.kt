/*
 * Configures XLog once through init and offers two shortcuts, d at info level and e at error
 * level; init must run before either call and before config is read.
 */
package com.mireria.ln.kilat.pro.mo.utils

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter

object XLogUtils {

    lateinit var config: LogConfiguration

    fun init(isDebug: Boolean) {

        val logLevel = if (isDebug) {
            LogLevel.ALL
        } else {
            // Release builds suppress every log.
            LogLevel.NONE
        }

        config = LogConfiguration.Builder()
                .logLevel(logLevel)
                .tag("XLog")
                .enableThreadInfo()
                .enableStackTrace(8)
                .enableBorder()
                .build()

        XLog.init(config, AndroidPrinter())
    }

    fun d(msg: String?) {
        XLog.log(LogLevel.INFO, msg)
    }

    fun e(msg: String?) {
        XLog.log(LogLevel.ERROR, msg)
    }
}
