/*
 * Computes how many seconds remain in the configured period since the user's recorded ad time and
 * returns them as a string. It returns "0" when there is no user, the time is empty or malformed,
 * the timestamp is implausible, or the period has already passed.
 */
package com.eldalin.renren.main.fragment

import android.text.TextUtils
import android.util.Log

import com.eldalin.renren.vm.vo.ConfigManager

internal fun LtGroupKtFragment.getPeriodValue(): String {
    val user = myUser ?: return "0"
    val adTimeDayStr = user.getAdtimeday()
    Log.d("", "\u6700\u540e\u65f6\u95f4=$adTimeDayStr")
    if (TextUtils.isEmpty(adTimeDayStr)) {
        return "0"
    }
    return try {
        // A 10-digit value is read as seconds and scaled to ms; any other length is taken as ms
        // already.
        val parsedTimestamp = if (adTimeDayStr.length == 10) {
            adTimeDayStr.toLong() * 1000
        } else {
            adTimeDayStr.toLong()
        }
        val periodTimeMs = ConfigManager.getInstance().config.getPeriodtime() * 1000L
        val periodTimeMsDouble = periodTimeMs.toDouble()
        val currentTimeStamp = System.currentTimeMillis()
        // A timestamp that is zero, negative, or more than one day past now is treated as invalid.
        if (parsedTimestamp <= 0L || parsedTimestamp > 86400000 + currentTimeStamp) {
            Log.e("", "\u65f6\u95f4\u6233\u5f02\u5e38: $parsedTimestamp")
            return "0"
        }
        val timeElapsed = currentTimeStamp - parsedTimestamp
        val timeElapsedDouble = timeElapsed.toDouble()
        // Example: with a 60 s period and 20,500 ms elapsed, 39,500 ms are left, which gives "40".
        if (timeElapsedDouble >= periodTimeMsDouble) {
            return "0"
        }
        val remainingTimeMsDouble = periodTimeMsDouble - timeElapsedDouble
        // Adds 999 ms, then divides as whole numbers, so 1500 ms remaining yields "2".
        val remainingSeconds = (remainingTimeMsDouble.toLong() + 999) / 1000
        Log.d(
            "",
            "\u672c\u5730\u8bb0\u5f55\u65f6\u95f4\u95f4\u9694=$remainingSeconds\u79d2, \u5df2\u8fc7\u53bb=${timeElapsed / 1000}\u79d2, \u603b\u95f4\u9694=${periodTimeMsDouble / 1000.0}\u79d2"
        )
        remainingSeconds.toString()
    } catch (e: NumberFormatException) {
        Log.e("", "\u65f6\u95f4\u8f6c\u6362\u9519\u8bef", e)
        "0"
    }
}
