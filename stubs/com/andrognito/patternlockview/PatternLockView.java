// Stand-in for com.andrognito.patternlockview.PatternLockView (PatternLockView library, not served by any
// reachable registry): a grid of dots (3x3 by default) the user joins with a finger; the listeners get the
// dots crossed. Only the members the app uses; the animation durations are kept but nothing is animated.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PatternLockView extends View {

    /** How the view's two sides are tied when the aspect ratio is enabled. */
    public @interface AspectRatio {
        int ASPECT_RATIO_SQUARE = 0;
        int ASPECT_RATIO_WIDTH_BIAS = 1;
        int ASPECT_RATIO_HEIGHT_BIAS = 2;
    }

    /** The state the drawn pattern is shown in. */
    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    /** One dot of the grid. */
    public static final class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return Objects.hash(row, column);
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dotCount = 3;
    private int dotNormalSize;
    private int dotSelectedSize;
    private int pathWidth;
    private boolean aspectRatioEnabled;
    private int aspectRatio = AspectRatio.ASPECT_RATIO_SQUARE;
    private int viewMode = PatternViewMode.CORRECT;
    private int dotAnimationDuration = 190;
    private int pathEndAnimationDuration = 100;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private int wrongStateColor = Color.RED;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;
    private boolean drawing;
    private float fingerX = -1;
    private float fingerY = -1;

    public PatternLockView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is only handed on to View here, so the library's own XML attributes (dot
     * count, dot sizes, path width, state colours and the like) take no effect in this stub,
     * unlike the library, which reads them in its constructor; the sizes here always start from
     * fixed dp values scaled by the screen density.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotNormalSize = (int) (10 * density);
        dotSelectedSize = (int) (24 * density);
        pathWidth = (int) (3 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        listeners.remove(listener);
    }

    /** Removes the drawn pattern, goes back to the CORRECT mode and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
            listener.onCleared();
        }
    }

    public void setViewMode(int patternViewMode) {
        viewMode = patternViewMode;
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        pattern.clear();
        requestLayout();
        invalidate();
    }

    public int getDotNormalSize() {
        return dotNormalSize;
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
        invalidate();
    }

    public int getDotSelectedSize() {
        return dotSelectedSize;
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public int getPathWidth() {
        return pathWidth;
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    public boolean isAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public int getDotAnimationDuration() {
        return dotAnimationDuration;
    }

    public void setDotAnimationDuration(int dotAnimationDuration) {
        this.dotAnimationDuration = dotAnimationDuration;
    }

    public int getPathEndAnimationDuration() {
        return pathEndAnimationDuration;
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
        this.pathEndAnimationDuration = pathEndAnimationDuration;
    }

    public int getCorrectStateColor() {
        return correctStateColor;
    }

    public void setCorrectStateColor(int correctStateColor) {
        this.correctStateColor = correctStateColor;
        invalidate();
    }

    public boolean isInStealthMode() {
        return inStealthMode;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public boolean isTactileFeedbackEnabled() {
        return tactileFeedbackEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!aspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio == AspectRatio.ASPECT_RATIO_WIDTH_BIAS) {
            height = Math.min(width, height);
        } else if (aspectRatio == AspectRatio.ASPECT_RATIO_HEIGHT_BIAS) {
            width = Math.min(width, height);
        } else {
            width = height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /** The dot whose hit circle (a third of the smaller cell side around its centre) holds the point. */
    private Dot dotAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Dot(row, column);
                }
            }
        }
        return null;
    }

    /** Adds the dot, first adding the not yet crossed dots lying on the straight line from the last one. */
    private boolean addDot(Dot dot) {
        if (dot == null || pattern.contains(dot)) {
            return false;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = dot.getRow() - last.getRow();
            int dColumn = dot.getColumn() - last.getColumn();
            int steps = gcd(Math.abs(dRow), Math.abs(dColumn));
            for (int i = 1; i < steps; i++) {
                Dot between = new Dot(last.getRow() + dRow / steps * i, last.getColumn() + dColumn / steps * i);
                if (!pattern.contains(between)) {
                    pattern.add(between);
                }
            }
        }
        pattern.add(dot);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return true;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                    listener.onStarted();
                }
                trackFinger(event.getX(), event.getY());
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!drawing) {
                    return true;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackFinger(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackFinger(event.getX(), event.getY());
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!drawing) {
                    return true;
                }
                trackFinger(event.getX(), event.getY());
                drawing = false;
                invalidate();
                if (!pattern.isEmpty()) {
                    List<Dot> drawn = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                        listener.onComplete(drawn);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (drawing) {
                    clearPattern();
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackFinger(float x, float y) {
        fingerX = x;
        fingerY = y;
        if (addDot(dotAt(x, y))) {
            List<Dot> progress = new ArrayList<>(pattern);
            for (PatternLockViewListener listener : new ArrayList<>(listeners)) {
                listener.onProgress(progress);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int selectedColor = viewMode == PatternViewMode.WRONG ? wrongStateColor
                : drawing ? normalStateColor : correctStateColor;
        boolean showPattern = !inStealthMode || viewMode == PatternViewMode.WRONG;
        if (showPattern && !pattern.isEmpty()) {
            pathPaint.setColor(selectedColor);
            pathPaint.setStrokeWidth(pathWidth);
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                        centerX(to.getColumn()), centerY(to.getRow()), pathPaint);
            }
            if (drawing) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, pathPaint);
            }
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean selected = showPattern && pattern.contains(new Dot(row, column));
                dotPaint.setColor(selected ? selectedColor : normalStateColor);
                canvas.drawCircle(centerX(column), centerY(row),
                        (selected ? dotSelectedSize : dotNormalSize) / 2f, dotPaint);
            }
        }
    }
}
