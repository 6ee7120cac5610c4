package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ads.sdk.RecyclerItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A recycler view that owns its item list: a Callback fills the list and makes the rows; each
 * row binds its item (a DataBinder) unless the callback binds it.
 */
public class CommonRecyclerView extends RecyclerView {
    private final List<RecyclerItem> itemList = new ArrayList<>();
    private final ItemAdapter adapter;
    private Callback callback;

    public CommonRecyclerView(Context context) {
        this(context, null);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(createLayoutManager(context));
        adapter = new ItemAdapter(context);
        setAdapter(adapter);
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new StableLinearLayoutManager(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the items again from the callback and shows them. */
    public void refresh() {
        List<RecyclerItem> loaded = new ArrayList<>();
        if (callback != null) {
            callback.onLoadData(loaded);
            callback.onBuildItemList(loaded);
        }
        itemList.clear();
        itemList.addAll(loaded);
        notifyDataChanged();
    }

    public void reload() {
        refresh();
    }

    /** Builds the shown list again from the data the callback already holds. */
    public void rebuildItemList() {
        if (callback != null) {
            callback.onBuildItemList(itemList);
        }
        notifyDataChanged();
    }

    public List<RecyclerItem> getItemList() {
        return itemList;
    }

    public List<RecyclerItem> getList() {
        return itemList;
    }

    public RecyclerItem getItem(int position) {
        return adapter.getItem(position);
    }

    public int getItemViewType(int position) {
        return position >= 0 && position < itemList.size() ? adapter.getItemViewType(position) : -1;
    }

    public void removeItem(RecyclerItem item) {
        int position = itemList.indexOf(item);
        if (position < 0) {
            return;
        }
        itemList.remove(position);
        adapter.notifyItemRemoved(position);
        if (callback != null) {
            callback.onItemRemoved(item);
        }
        notifyCountChanged();
    }

    public void removeItems(Collection<? extends RecyclerItem> items) {
        if (items == null || !itemList.removeAll(items)) {
            return;
        }
        notifyDataChanged();
    }

    /** Takes the item at a position out of the list; the caller tells the adapter. */
    public void removeAt(int position) {
        if (position >= 0 && position < itemList.size()) {
            itemList.remove(position);
        }
    }

    public void clearAll() {
        itemList.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onDataChanged(0);
        }
        notifyCountChanged();
    }

    /** Hides the list while it holds no items, and shows it again once it does. */
    public void checkEmpty() {
        setVisibility(itemList.isEmpty() ? GONE : VISIBLE);
    }

    public void notifyCountChanged() {
        if (callback != null) {
            callback.onCountChanged(itemList.size());
        }
    }

    private class ItemAdapter extends BaseStickyAdapter {
        ItemAdapter(Context context) {
            super(context, new ArrayList<RecyclerItem>());
            items = itemList;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
            return callback == null ? null : callback.onCreateViewHolder(context, parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (callback == null || !callback.onBindViewHolder(holder, getItem(position), position)) {
                if (holder instanceof DataBinder) {
                    super.onBindViewHolder(holder, position);
                }
            }
        }
    }

    /**
     * What the list asks of its owner. The rows come from onCreateViewHolder (or createViewHolder)
     * and the items from onLoadData (or the loadData, loadItems, onLoadItems, fillData forms).
     */
    public abstract static class Callback {
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return createViewHolder(context, parent, viewType);
        }

        public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
            return null;
        }

        /** Binds a row itself and answers true, or answers false to let the row bind its item. */
        public boolean onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
            return false;
        }

        public void onLoadData(List<RecyclerItem> items) {
            onLoadItems(items);
        }

        public void onLoadItems(List<RecyclerItem> items) {
            loadData(items);
        }

        public void loadData(List<RecyclerItem> items) {
            loadItems(items);
        }

        public void loadItems(List<RecyclerItem> items) {
            fillData(items);
        }

        public void fillData(List<RecyclerItem> items) {
        }

        /** Turns the loaded data into the list shown, in place. */
        public void onBuildItemList(List<RecyclerItem> items) {
        }

        public void onDataChanged(int scrollPosition) {
        }

        public void onCountChanged(int count) {
        }

        public void onItemRemoved(RecyclerItem item) {
        }
    }

    public abstract static class DataCallback extends Callback {
    }
}
