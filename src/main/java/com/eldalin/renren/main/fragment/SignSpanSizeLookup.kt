/*
 * Gives the last sign-in card two grid columns and every other card one, using the fragment
 * adapter's count.
 */
package com.eldalin.renren.main.fragment

import androidx.recyclerview.widget.GridLayoutManager

class SignSpanSizeLookup(private val fragment: QdKtFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == fragment.signAdapter.itemCount - 1) 2 else 1 // 最后一项占两个列宽
    }
}
