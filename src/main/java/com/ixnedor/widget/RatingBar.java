/*
 * Draws five stars by rebuilding one shared Path per star and painting it twice: fully in the
 * empty colour, then clipped to the filled fraction in the fill colour. The rating lives in star,
 * kept within 0-5 by setStar, which both code and touch go through. The view's size comes from the
 * star dimensions and padding rather than from the layout. Touch sets only whole ratings from 1 to
 * 5, and the listener hears only about changes made by touch, never about setStar calls.
 */
package com.ixnedor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5; fractions fill part of a star. While the view
 * is clickable, touching it sets the rating to the touched star.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every star; buildStar resets it each time, so it holds only the star last built.
     */
    private final Path starPath = new Path();
    private final int starSize;
    private final int starPadding;
    private float star;
    private OnRatingChangeListener onRatingChangeListener;

    /**
     * Told when a touch changes the rating.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = dp(18);
        starPadding = dp(4);
        emptyPaint.setColor(0xffdddddd);
        fillPaint.setColor(0xffffb400);
        // Clickable by default, so touches rate; setClickable(false) makes the bar display-only.
        setClickable(true);
    }

    /**
     * Shows the given rating, kept within 0 to 5.
     */
    public void setStar(float star) {
        // Example: 7 becomes 5 and -1 becomes 0, while fractions such as 3.5 stay.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 stars of 18dp with 4 gaps of 4dp give 106dp plus horizontal padding.
        // resolveSize keeps that unless the parent demands an exact size or allows a smaller
        // maximum.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            float top = getPaddingTop();
            buildStar(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // Fill fraction of star i: with star 3.5, stars 0-2 get 1, star 3 gets 0.5, and star 4
            // gets 0, which is skipped.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                int save = canvas.save();
                // Clipping to the left fill part of the square paints that fraction of the star's
                // width. Restoring afterwards keeps the clip off the next star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // Returning false lets the touch pass to the parent while the bar is not clickable.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            float old = star;
            // Each slot is a star plus a gap wide, and the integer cast truncates. With 36px stars
            // and 8px gaps, x = 100 gives 100 / 44 = 2.27, so rating 3. Touches in the left
            // padding truncate to 0 and give 1, and touches past the last star are clamped to 5 by
            // setStar.
            setStar((int) (x / (starSize + starPadding)) + 1);
            // The listener fires only on a change, so moving within one star reports once.
            if (star != old && onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
        // Consuming every event, down included, keeps the MOVE events coming while the finger
        // slides.
        return true;
    }

    /**
     * Five-pointed star inside the square at (left, top).
     */
    private void buildStar(float left, float top) {
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Inner points at 0.4 of the outer radius set how deep the star's notches are.
        float inner = outer * 0.4f;
        starPath.reset();
        // Ten vertices 36 degrees apart alternate between the outer and inner radius. They start
        // at -90 degrees, so the first point is straight up.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
