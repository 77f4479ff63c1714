package com.eldalin.renren.utils.kt

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Year, month and day wheels for TimeSelectDialog. Dates are "yyyy-MM-dd"; a picked day of 00
 * means a month is picked, so the day wheel is hidden and the listener gets [year, month].
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Called with the shown date once set, then after each change, with [year, month, day]
     * (or [year, month] with no day wheel).
     */
    var listener: ((IntArray) -> Unit)? = null
        set(value) {
            field = value
            onPicked()
        }

    private val year = NumberPicker(context)
    private val month = NumberPicker(context)
    private val day = NumberPicker(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        month.minValue = 1
        month.maxValue = 12
        day.minValue = 1
        day.maxValue = 31
        for (picker in arrayOf(year, month, day)) {
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            picker.setOnValueChangedListener { _, _, _ -> onPicked() }
        }
    }

    /** Limits the year wheel to the years of start and end and shows the picked date. */
    fun setDate(start: String, end: String, picked: String) {
        val from = parse(start)
        val to = parse(end)
        val at = parse(picked)
        year.minValue = from[0]
        year.maxValue = to[0]
        year.value = at[0]
        month.value = at[1]
        day.visibility = if (at[2] == 0) GONE else VISIBLE
        updateDays()
        day.value = at[2]
    }

    private fun parse(date: String): IntArray {
        val parts = date.split("-")
        return IntArray(3) { parts.getOrNull(it)?.trim()?.toIntOrNull() ?: 0 }
    }

    private fun updateDays() {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year.value, month.value - 1, 1)
        day.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun onPicked() {
        updateDays()
        val picked = if (day.visibility == VISIBLE) {
            intArrayOf(year.value, month.value, day.value)
        } else {
            intArrayOf(year.value, month.value)
        }
        listener?.invoke(picked)
    }
}
