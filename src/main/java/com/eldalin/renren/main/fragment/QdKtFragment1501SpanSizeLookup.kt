/*
 * Gives the last sign-in cell two grid spans and every other cell one span.
 */
package com.eldalin.renren.main.fragment

import androidx.recyclerview.widget.GridLayoutManager

class QdKtFragment1501SpanSizeLookup(
    private val fragment: QdKtFragment1501
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == fragment.signAdapter.itemCount - 1) 2 else 1
    }
}
