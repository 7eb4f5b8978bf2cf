// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar library, not served by any reachable
// registry): a row of five stars; a tap (or drag) on the n-th star sets the rating to n.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five fixed-size stars as paths, filling those whose index is below the rating, and on
 * touch sets the rating to the ceiling of the touch position in star widths, clamped to 0..5 (1.2
 * widths in gives 2). Unlike the library, this ignores its XML attributes and star drawables, and
 * it has no scale animation and no rating-change listener.
 */
public class ScaleRatingBar extends View {
    private static final int NUM_STARS = 5;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 40 * density;
        filledPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        emptyPaint.setColor(Color.LTGRAY);
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(2 * density);
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating, kept between 0 and the number of stars. */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(NUM_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (NUM_STARS * starSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            setRating((float) Math.ceil(x / starWidth()));
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = starWidth();
        float radius = Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float centerX = getPaddingLeft() + (i + 0.5f) * width;
            star.reset();
            for (int point = 0; point < 10; point++) {
                double angle = Math.PI / 5 * point - Math.PI / 2;
                float r = point % 2 == 0 ? radius : radius * 0.45f;
                float px = centerX + (float) (Math.cos(angle) * r);
                float py = centerY + (float) (Math.sin(angle) * r);
                if (point == 0) {
                    star.moveTo(px, py);
                } else {
                    star.lineTo(px, py);
                }
            }
            star.close();
            canvas.drawPath(star, i < rating ? filledPaint : emptyPaint);
        }
    }
}
