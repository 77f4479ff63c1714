package com.eldalin.renren.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same fixed offsets on all four sides.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    public final int leftMargin, topMargin, rightMargin, bottomMargin;

    /**
     * 内边距
     * @param left 四边
     * @param top
     * @param right
     * @param bottom
     */
    public MarginItemDecoration(int left, int top, int right, int bottom) {
        super();
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only positive margins are applied. A zero or negative one leaves that side as
        // super.getItemOffsets set it.
        if (leftMargin > 0) {
            outRect.left = leftMargin;
        }
        if (rightMargin > 0) {
            outRect.right = rightMargin;
        }
        if (topMargin > 0) {
            outRect.top = topMargin;
        }
        if (bottomMargin > 0) {
            outRect.bottom = bottomMargin;
        }
    }
}
