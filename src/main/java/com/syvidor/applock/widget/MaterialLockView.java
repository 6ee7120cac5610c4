package com.syvidor.applock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 pattern lock: the user draws a line through the dots and the listener gets the cells
 * in order and the pattern as text, one digit (1-9, row by row) per cell.
 */
public class MaterialLockView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] chosen = new boolean[3][3];
    private OnPatternListener listener;
    private boolean stealth;
    private boolean tactile = true;
    private boolean wrong;
    private float touchX = -1;
    private float touchY = -1;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    public interface OnPatternListener {
        default void onPatternStart() {
        }

        default void onPatternCleared() {
        }

        default void onPatternCellAdded(List<Cell> pattern, String simplePattern) {
        }

        void onPatternDetected(List<Cell> pattern, String simplePattern);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** In stealth mode the drawn line is not shown. */
    public void setInStealthMode(boolean stealth) {
        this.stealth = stealth;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactile = enabled;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : chosen) {
            java.util.Arrays.fill(row, false);
        }
        wrong = false;
        touchX = touchY = -1;
        invalidate();
    }

    /** Shows the drawn pattern in the error colour until it is cleared. */
    public void showWrongPattern() {
        wrong = true;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int column) {
        return (getWidth() - cellSize() * 3) / 2f + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2f + cellSize() * (row + 0.5f);
    }

    private void hit(float x, float y) {
        float radius = cellSize() * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (!chosen[r][c] && Math.hypot(x - centerX(c), y - centerY(r)) < radius) {
                    chosen[r][c] = true;
                    pattern.add(new Cell(r, c));
                    if (listener != null) {
                        listener.onPatternCellAdded(new ArrayList<>(pattern), patternText());
                    }
                    if (tactile) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
            }
        }
    }

    private String patternText() {
        StringBuilder text = new StringBuilder();
        for (Cell cell : pattern) {
            text.append(cell.row * 3 + cell.column + 1);
        }
        return text.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                hit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                if (listener != null) {
                    if (pattern.isEmpty()) {
                        listener.onPatternCleared();
                    } else {
                        listener.onPatternDetected(new ArrayList<>(pattern), patternText());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int active = wrong ? Color.parseColor("#F44336") : Color.WHITE;
        linePaint.setStrokeWidth(size * 0.06f);
        linePaint.setColor(active);
        if (!stealth) {
            for (int i = 1; i < pattern.size(); i++) {
                Cell a = pattern.get(i - 1);
                Cell b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
            }
            if (!pattern.isEmpty() && touchX >= 0) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
            }
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(chosen[r][c] && !stealth ? active : Color.parseColor("#80FFFFFF"));
                canvas.drawCircle(centerX(c), centerY(r), size * (chosen[r][c] && !stealth ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
