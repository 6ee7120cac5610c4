package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter base that keeps the item list and leaves layout choice and rendering to
 * subclasses.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();
    /**
     * The inflater is taken once when the adapter is built and reused for every view holder.
     */
    private final LayoutInflater inflater = ResourceUtils.getLayoutInflater();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SparseViewHolder) holder, position);
    }

    /**
     * An empty payload list means a full rebind; only non-empty payloads reach bindWithPayloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        dispatchBind((SparseViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SparseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        return new SparseViewHolder(view);
    }

    public void bindItem(SparseViewHolder holder, int position) {
        renderItem(holder, position);
    }

    public void dispatchBind(SparseViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            renderItem(holder, position);
        } else {
            bindWithPayloads(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract int getLayoutId(int viewType);

    public abstract void renderItem(SparseViewHolder holder, int position);

    /**
     * Default ignores payloads, so partial updates draw nothing unless a subclass overrides this.
     */
    public void bindWithPayloads(SparseViewHolder holder, int position, List<Object> payloads) {
    }

    /**
     * Notifies only when addAll changed the list; the new range starts at the old size. With 3
     * items, adding 2 inserts positions 3 and 4.
     */
    public void addItems(Collection<T> values) {
        int oldCount = items.size();
        if (items.addAll(values)) {
            notifyItemRangeInserted(oldCount, values.size());
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
