package com.syvidor.applock.widget.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose current group header stays pinned at the top while its children
 * scroll, and is pushed up by the next group's header. All groups start expanded.
 */
public class StickyHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** Makes and binds the pinned header of a group. */
    public interface HeaderAdapter {
        View getHeaderView(int groupPosition);

        void bindHeaderView(View header, int groupPosition);

        boolean shouldStickHeader(int groupPosition, int childPosition, int firstVisiblePosition);
    }

    private HeaderAdapter headerAdapter;
    private View header;
    private int headerGroup = -1;
    private boolean headerVisible;
    private int headerOffset;

    public StickyHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public StickyHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setStickyAdapter(ExpandableListAdapter adapter, HeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        header = null;
        headerGroup = -1;
        setAdapter(adapter);
        refreshGroups();
    }

    /** Expands every group and lays the pinned header out again. */
    public void refreshGroups() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandGroup(i);
            }
        }
        refreshStickyHeader();
    }

    /** Binds the pinned header to the group at the top again. */
    public void refreshStickyHeader() {
        headerGroup = -1;
        updateHeader();
        invalidate();
    }

    private void updateHeader() {
        headerVisible = false;
        if (headerAdapter == null || getExpandableListAdapter() == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        if (group < 0 || !headerAdapter.shouldStickHeader(group, child, first)) {
            return;
        }
        if (header == null) {
            header = headerAdapter.getHeaderView(group);
            headerGroup = -1;
        }
        if (group != headerGroup) {
            headerAdapter.bindHeaderView(header, group);
            headerGroup = group;
            header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        headerOffset = 0;
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int nextIndex = nextGroupFlat - first;
        if (nextIndex >= 0 && nextIndex < getChildCount()) {
            int top = getChildAt(nextIndex).getTop();
            if (top < header.getMeasuredHeight()) {
                headerOffset = top - header.getMeasuredHeight();
            }
        }
        headerVisible = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && header != null) {
            int save = canvas.save();
            canvas.translate(0, headerOffset);
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }
}
