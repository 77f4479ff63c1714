/*
 * Declares LogUtils as an empty singleton object with no members.
 */
package com.eldalin.renren.utils.kt

object LogUtils
