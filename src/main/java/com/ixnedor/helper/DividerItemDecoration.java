/*
 * Draws thin separators in a RecyclerView: getItemOffsets reserves one pixel after every row, and
 * onDraw paints a light grey bar into that gap, so the two must agree on the size and the side.
 */
package com.ixnedor.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px line after each row of a list: below rows for a VERTICAL (1) list, right of them for a
 * HORIZONTAL (0) one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Copies of LinearLayoutManager's constants, so callers pass the same value as the list's own
     * orientation.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private final int orientation;
    private final int dividerSize = 1;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Opaque light grey; the one Paint is reused for every row in every frame.
        paint.setColor(0xffe5e5e5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL_LIST is treated as horizontal, so the gap goes on
        // the right.
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                // Adding the rounded translation keeps the line attached to its row while the row
                // is animated; the margin places the line just outside the row's box, in the space
                // the offset left.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
