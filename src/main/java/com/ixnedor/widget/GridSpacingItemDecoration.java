/*
 * Works out each cell's offsets from its adapter position and the span count, then paints those
 * offset strips so the gaps show the colour. getItemOffsets runs first during layout and reserves
 * the space. onDraw later fills the difference between each child's decorated bounds and its own
 * bounds. Columns come from position modulo span count, so the maths holds only when every cell
 * takes one span.
 */
package com.ixnedor.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a GridLayoutManager list (and around it when includeEdge is
 * set), painted in the given colour.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge, int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A layout manager other than GridLayoutManager counts as one column, so every cell is
        // column 0.
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int column = position % spanCount;
        // Example with spanCount 3 and horizontalSpacing 30: columns 0, 1 and 2 get left/right of
        // 30/10, 20/20 and 10/30. Every gap, edges included, is then 30, and each cell gives up 40
        // of width, so all cells stay equally wide.
        if (includeEdge) {
            // Each of the spanCount + 1 vertical gaps is horizontalSpacing wide; a cell takes its
            // share of the gaps on both of its sides.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            // Only the first row gets a top gap, but every row gets a bottom one, so the last row
            // also has spacing below it.
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Same example without edges gives 0/20, 10/10 and 20/0: the outer sides stay flush,
            // inner gaps are 30, and each cell gives up 20.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Rows after the first get the vertical gap above them; nothing is reserved below any
            // row.
            outRect.top = position >= spanCount ? verticalSpacing : 0;
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            // The four rects cover the strips above, below, left and right of the child inside its
            // decorated bounds, which is exactly the space getItemOffsets reserved.
            c.drawRect(left, top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, bottom, paint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
