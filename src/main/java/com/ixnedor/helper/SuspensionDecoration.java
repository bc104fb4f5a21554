/*
 * getItemOffsets and onDraw work as a pair: the first leaves mTitleHeight of space above each
 * group's first row, and the second paints the title bar into that space; onDrawOver then paints
 * the sticky copy over the rows. All three read the same data list and header count, so setmDatas
 * has to be called when the adapter's list is replaced. Group starts are found by comparing the
 * tags of neighbouring items, so each group gets one title only when the data is sorted by tag.
 */
package com.ixnedor.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.bean.ISuspensionInterface;

import java.util.List;

/**
 * Group titles for an indexed list: a title bar (the item's suspension tag) above the first row
 * of each group, and the current group's title kept stuck at the top of the list, pushed up by
 * the next group's title as it arrives. Item i of the data is adapter position
 * i + headerViewCount.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * In pixels; it starts at 30dp converted for the screen, while setmTitleHeight takes a raw
     * pixel value.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xffefefef;
    private int mColorTitleFont = 0xff333333;
    /**
     * Number of adapter positions before data item 0; their indexes come out negative, so they get
     * no title.
     */
    private int mHeaderViewCount;
    private final int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    /**
     * Takes pixels, not dp; every drawing step reads the field, so the change shows on the next
     * layout and draw.
     */
    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), which gives a negative index and so no
        // offset.
        int index = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (startsGroup(index)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsGroup(index)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title's bottom edge sits at the row's top minus its margin, which fills the
                // space that getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(index).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // On an empty list this is NO_POSITION, which inData rejects below.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int index = position - mHeaderViewCount;
        // No sticky title is drawn while a header, or an item without a suspension, is the first
        // visible row.
        if (!inData(index) || !mDatas.get(index).isShowSuspension()) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        String tag = mDatas.get(index).getSuspensionTag();
        int top = parent.getPaddingTop();
        // The saved count lets restoreToCount undo the translate, so later drawing on this canvas
        // is not shifted.
        int save = c.save();
        // The next group's title pushes this one out of the way once it reaches it.
        if (inData(index + 1) && !same(tag, mDatas.get(index + 1).getSuspensionTag())
                && child.getBottom() - top < mTitleHeight) {
            // Example with mTitleHeight 90 and top 0: a row whose bottom is at 60 gives a shift of
            // -30, so the title is drawn from -30 to 60 and its lower edge follows the row's
            // bottom up as the next title arrives.
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, tag);
        c.restoreToCount(save);
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        if (tag == null) {
            return;
        }
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the text height below the bar's middle, which roughly centres the
        // glyphs: a 90px bar with 40px text puts it 65px below top. It uses mTitleHeight rather
        // than bottom minus top, and both callers pass bars of exactly that height.
        c.drawText(tag, left + mTextPaddingLeft, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }

    /**
     * Whether data item index shows a title above it: the first item with a suspension, and each
     * item whose tag differs from the one before.
     */
    private boolean startsGroup(int index) {
        // Out-of-range indexes, such as header positions, and items without a suspension never
        // start a group.
        if (!inData(index) || !mDatas.get(index).isShowSuspension()) {
            return false;
        }
        return index == 0 || !same(mDatas.get(index).getSuspensionTag(), mDatas.get(index - 1).getSuspensionTag());
    }

    private boolean inData(int index) {
        return mDatas != null && index >= 0 && index < mDatas.size();
    }

    /**
     * A null-safe comparison, so two neighbouring null tags count as one group.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
