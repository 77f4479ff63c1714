/*
 * ViewPager whose swiping can be switched off through setScrollable, and whose one-argument
 * setCurrentItem jumps straight to the page without a smooth scroll.
 */
package com.eldalin.renren.utils.kt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var isScrollable = true  // 可滑动
    constructor(context: Context,attrs:AttributeSet) : super(context,attrs)

    fun setScrollable(scrollable: Boolean) {
        isScrollable = scrollable
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return  super.dispatchTouchEvent(ev)

    }

    /**
     * Page changes made through this overload never animate; the two-argument overload keeps the
     * base behaviour.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollable) {
            try {
                // If the base class throws, the error is logged and treated as no interception, so
                // the touch stays with the child views.
                super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false // Prevent swiping
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while locked consumes the gesture, so the pager does not scroll and does
        // not pass the gesture on.
        return if (isScrollable) super.onTouchEvent(ev) else true// Prevent swiping
    }
}
