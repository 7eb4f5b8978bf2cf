// Stand-in for com.andrognito.pinlockview.IndicatorDots (PinLockView library, not served by any reachable
// registry): a row of dots showing how many digits of the PIN are typed.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {
    /** Type 0: one dot per PIN digit, filled as digits are typed; any other type: only the typed dots. */
    public static final int FIXED = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float dotSpacing;
    private int pinLength = 4;
    private int indicatorType = FIXED;
    private int typed;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = 14 * density;
        dotSpacing = 16 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        requestLayout();
        invalidate();
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
        requestLayout();
        invalidate();
    }

    /** Called by the attached PinLockView with the number of digits typed. */
    void updateDot(int length) {
        typed = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = Math.max(pinLength, 1);
        int width = (int) (dots * dotDiameter + (dots - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotDiameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = indicatorType == FIXED ? pinLength : typed;
        float rowWidth = shown * dotDiameter + Math.max(shown - 1, 0) * dotSpacing;
        float x = (getWidth() - rowWidth) / 2f + dotDiameter / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < shown; i++) {
            paint.setStyle(i < typed ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, dotDiameter / 2f - paint.getStrokeWidth(), paint);
            x += dotDiameter + dotSpacing;
        }
    }
}
