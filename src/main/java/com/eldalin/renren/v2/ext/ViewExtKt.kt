/*
 * Converts an Int of dp to whole pixels using the system display metrics; toInt drops any
 * fraction.
 */
@file:JvmName("ViewExtKt")

package com.eldalin.renren.v2.ext

import android.content.res.Resources
import android.util.TypedValue

val Int.dp: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }
