package com.miletix.filesgo.floatwindow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Draws grid divider lines and sets item offsets so each item in a row gets an equal share of the
 * divider width.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    Builder builder;
    Paint verticalPaint;
    Paint horizontalPaint;

    // counts completed rows while offsets are computed
    private int column;

    /**
     * Fluent settings for the decoration; values are read when build() creates it and later on
     * each layout and draw.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        int horizontalColor;

        int verticalColor;
        int height;
        int width;

        int spacing;
        int edgeSpacing;

        private final Context context;
        boolean excludeLastRowEdge = false;
        boolean hasHeader = false;
        boolean headerSpacing = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color) {
            // When a hot patch is installed for this method, its result is returned and the body
            // below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 43888, new Class[]{int.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // color is a color resource id; both paints share the resolved value.
            horizontalColor = context.getResources().getColor(color);
            verticalColor = context.getResources().getColor(color);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setExcludeLastRowEdge(boolean excludeLastRowEdge) {
            this.excludeLastRowEdge = excludeLastRowEdge;
            return this;
        }

        public Builder setHeaderSpacing(boolean enable) {
            this.headerSpacing = enable;
            return this;
        }

        public GridDividerDecoration build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43891, new Class[0], GridDividerDecoration.class);
            if (result.isSupported) {
                return (GridDividerDecoration) result.result;
            }
            return new GridDividerDecoration(this);
        }
    }

    public GridDividerDecoration(Builder builder) {
        init(builder);
    }

    void init(Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 43917, new Class[]{Builder.class}, void.class).isSupported) {
            return;
        }
        this.builder = builder;
        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStyle(Paint.Style.FILL);
        verticalPaint.setColor(builder.verticalColor);

        horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStyle(Paint.Style.FILL);
        horizontalPaint.setColor(builder.horizontalColor);
    }

    /**
     * Draws a strip builder.height tall under every child. Children of view type 1 are treated as
     * headers and skipped unless header spacing is on.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 43918, new Class[]{Canvas.class, RecyclerView.class}, void.class).isSupported) {
            return;
        }
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int viewType = parent.getChildViewHolder(child).getItemViewType();
            if (viewType == 1 && !builder.headerSpacing) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            canvas.drawRect(left, bottom, right, bottom + builder.height, horizontalPaint);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 43919, new Class[]{Canvas.class, RecyclerView.class}, void.class).isSupported) {
            return;
        }
        int childCount = parent.getChildCount();

        // Adapter position % span is 0 for the first column, so no line is drawn before it. If the
        // span count is -1, every remainder is 0 and nothing is drawn.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            if (position % getSpanCount3(parent) != 0) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin + builder.height;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + builder.width;
                canvas.drawRect(left, top, right, bottom, verticalPaint);
            }
        }
    }

    /**
     * Returns -1 for layout managers other than grid or staggered grid.
     */
    private int getSpanCount3(RecyclerView parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 43920, new Class[]{RecyclerView.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int spanCount = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }

    /**
     * Rounds up. For example, divideCeil(3, 7) gives 3 rows. A divisor of 0 throws.
     */
    private int divideCeil(final int divisor, final int dividend) {
        int dp = dividend % divisor;
        return dp != 0 ? dividend / divisor + 1 : dividend / divisor;
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(pos), new Integer(spanCount), new Integer(childCount)}, this, changeQuickRedirect, false, 43921, new Class[]{RecyclerView.class, int.class, int.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // rows is the row count of the whole adapter.
        final int rows = divideCeil(spanCount, childCount);

        if (layoutManager instanceof GridLayoutManager) {

            // The column field holds the number of rows completed up to and including pos when pos
            // ends a row; the answer depends only on pos.
            if ((pos + 1) % spanCount == 0) {
                column = (pos + 1) / spanCount;
                return column == rows;
            } else {
                return (pos / spanCount + 1) == rows;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered: with 7 items and span 3, positions from 6 up count as the
                // last row. When the count divides evenly, the threshold equals the count and no
                // position matches.
                return pos >= childCount - childCount % spanCount;
            } else {
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 43922, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas, parent, state);
        drawHorizontalDividers(canvas, parent);
        drawVerticalDividers(canvas, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 43923, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = getSpanCount3(parent);
        int childCount = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // With a header at layout position 0, items are renumbered so the header becomes -1.
        if (builder.hasHeader) {
            position--;
        }

        // The header only gets bottom spacing; the early return below keeps the column math off
        // it.
        if (builder.headerSpacing && (position == -1)) {
            outRect.set(0, 0, 0, builder.height);
        }

        if (position < 0) {
            return;
        }

        //get the column of recyclerview
        int column = position % spanCount;
        // Splits width so that every item's left plus right equals width × (span − 1) / span. With
        // width 30 and span 3, columns get (0,20), (10,10) and (20,0). The last row gets no bottom
        // offset unless excludeLastRowEdge is set.
        outRect.set(column * builder.width / spanCount, 0, builder.width - (column + 1) * builder.width / spanCount,
                isLastColumn(parent, position, spanCount, childCount) && !builder.excludeLastRowEdge ? 0 : builder.height);

        // Must run after outRect.set, because it adds to the values set there.
        applySpacing(outRect, spanCount, position);
    }

    private void applySpacing(Rect outRect, int spanCount, int position) {
        if (builder.edgeSpacing == 0 && builder.spacing == 0) {
            return;
        }

        // Worked example: spacing 10, edgeSpacing 20, span 3 give a step of 10. Left changes by
        // +10, 0 and −10, and right changes by 0, +10 and +20. Integer division drops any
        // remainder.
        int totoalSpacing = builder.edgeSpacing + builder.spacing;
        int itemEdgeSpacing = totoalSpacing / spanCount;

        outRect.left += builder.spacing - position % spanCount * itemEdgeSpacing;
        outRect.right += (position % spanCount + 1) * itemEdgeSpacing - builder.spacing;
    }
}
