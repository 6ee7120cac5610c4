package com.ads.sdk;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of type T: each row is inflated from the layout of
 * its view type (one layout, or one per type added with addItemType, the type read from items
 * that are a BatteryAppInfo, or given by getItemType), bound by convert, and reports clicks on the
 * row and on the child views that the holder registered. An empty list shows the empty view, when
 * one is set; footer views follow the last row.
 */
public abstract class BaseMultiItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseMultiItemAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseMultiItemAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseMultiItemAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    private static final int TYPE_EMPTY = 0x10000555;
    private static final int TYPE_FOOTER = 0x10000333;
    private static final int TYPE_HEADER = 0x10000111;

    protected Context context;
    protected int layoutResId;
    protected List<T> data;
    private SparseIntArray layouts;
    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseMultiItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data != null ? data : new ArrayList<T>();
    }

    public BaseMultiItemAdapter(List<T> data) {
        this(0, data);
    }

    public BaseMultiItemAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public abstract void convert(BaseViewHolder helper, T item);

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setNewData(data);
    }

    public void setItems(List<T> data) {
        setNewData(data);
    }

    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position + getHeaderCount());
        notifyItemRangeChanged(position + getHeaderCount(), data.size() - position);
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(data.size());
        }
    }

    /** A view shown above the rows (positions given to the listeners stay those of the data). */
    public void addHeader(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1 && !showsEmptyView()) {
            notifyItemInserted(0);
        }
    }

    public int getHeaderCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 && !showsEmptyView() ? 1 : 0;
    }

    /** Redraws the row of the item at position. */
    public void refreshItem(int position) {
        notifyItemChanged(position + getHeaderCount());
    }

    private boolean hasFooter() {
        return footerLayout != null && footerLayout.getChildCount() > 0 && !showsEmptyView();
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : getHeaderCount() + data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        position -= getHeaderCount();
        if (position == data.size() && hasFooter()) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }

    /** The row type of the item at position; the type of a BatteryAppInfo item, else 0. */
    public int getItemType(int position) {
        T item = getItem(position);
        return item instanceof BatteryAppInfo ? ((BatteryAppInfo) item).getItemType() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(emptyLayout) { };
        }
        if (viewType == TYPE_FOOTER) {
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            return new BaseViewHolder(footerLayout) { };
        }
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return new BaseViewHolder(headerLayout) { };
        }
        return createItemHolder(parent, viewType);
    }

    /** The holder of a row of viewType: the layout added for the type, else the adapter's one. */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, layouts != null ? layouts.get(viewType, layoutResId) : layoutResId);
    }

    /** Inflates layout into a holder whose row reports clicks and long clicks to the listeners. */
    protected BaseViewHolder inflateHolder(ViewGroup parent, int layout) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view) { };
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseMultiItemAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderCount();
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(BaseMultiItemAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER || viewType == TYPE_HEADER) {
            return;
        }
        bindHolder((BaseViewHolder) holder, position - getHeaderCount());
    }

    public void bindHolder(BaseViewHolder helper, int position) {
        convert(helper, getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (showsEmptyView() || position < getHeaderCount()
                            || (position - getHeaderCount() == data.size() && hasFooter())) {
                        return grid.getSpanCount();
                    }
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(grid, position - getHeaderCount()) : 1;
                }
            });
        }
    }
}
