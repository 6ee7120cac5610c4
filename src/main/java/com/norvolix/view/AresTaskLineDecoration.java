package com.norvolix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.ads.sdk.SignRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Draws the path linking sign-in cells laid out five per row. The path snakes: it leaves even rows
 * downward from the last column and odd rows downward from the first.
 */
public final class AresTaskLineDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<SignRecord> items;
    private final Paint linePaint;

    public AresTaskLineDecoration(Context context, List<SignRecord> items) {
        this.items = items;
        int strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.ares_dimen_4dp);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(context.getResources().getColor(R.color.ares_color_white_25));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 10178, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int right = manager.getDecoratedRight(child);
            int top = manager.getDecoratedTop(child);
            int bottom = manager.getDecoratedBottom(child);
            int childWidth = right - left;
            int childHeight = bottom - top;
            int childMiddleX = left + childWidth / 2;
            int childMiddleY = bottom - childHeight / 2;
            // items must be the adapter's list, indexed by layout position.
            int index = parent.getChildViewHolder(child).getLayoutPosition();

            // Cells whose day is 0 draw no lines.
            if (items.get(index).day == 0) {
                continue;
            }

            int count = 5;
            int row = index / count;
            int column = index % count;

            //根据位置以及行数，判断是否在同一竖线排列上
            if (column == 0) {
                // Draws only when a full row lies below. With 15 items, index 5 connects down and
                // index 10 does not.
                if ((row % 2 == 1) && index < items.size() - 5) {
                    // bottom plus half the height reaches the centre of the cell below.
                    canvas.drawLine(childMiddleX, top + childHeight / 2f, childMiddleX, bottom + childHeight / 2f, linePaint);
                }
            } else if (column == 4) {
                // The last item has no successor to connect to.
                if ((row % 2 == 0) && index != items.size() - 1) {
                    canvas.drawLine(childMiddleX, top + childHeight / 2f, childMiddleX, bottom + childHeight / 2f, linePaint);
                }
            }
            //画横线
            if (column != 4 && index != items.size() - 1) {
                // Ends at the next cell's centre, assuming cells of equal width placed edge to
                // edge.
                canvas.drawLine(childMiddleX, childMiddleY, right + childWidth / 2f, childMiddleY, linePaint);
            }
        }
    }
}
