package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain line between list items (not after the last): horizontal lists get vertical lines
 * between columns, vertical lists horizontal lines between rows, inset by the paddings.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerSize = 1;
    private int leftPadding;
    private int rightPadding;

    /** orientation: RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1). */
    public LineDividerItemDecoration(int orientation) {
        this.orientation = orientation;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setDividerSize(int size) {
        dividerSize = size;
    }

    public void setLeftPadding(int padding) {
        leftPadding = padding;
    }

    public void setRightPadding(int padding) {
        rightPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.HORIZONTAL) {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + leftPadding, left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom() - rightPadding, paint);
            } else {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + leftPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - rightPadding, top + dividerSize, paint);
            }
        }
    }
}
