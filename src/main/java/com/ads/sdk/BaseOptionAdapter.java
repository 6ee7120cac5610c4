package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An option list whose rows come from ItemViewBinders: each item takes the first binder that
 * accepts it.
 */
public abstract class BaseOptionAdapter extends RecyclerView.Adapter<BinderViewHolder> {
    protected final Context context;
    private final List<ItemViewBinder> binders;
    private final List<Object> items = new ArrayList<>();

    public BaseOptionAdapter(Context context) {
        this.context = context;
        this.binders = createBinders();
    }

    protected abstract List<ItemViewBinder> createBinders();

    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).accepts(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no row type for the item at " + position);
    }

    @Override
    public BinderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object layout = binders.get(viewType).getLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new BinderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BinderViewHolder holder, int position) {
        binders.get(getItemViewType(position)).bindView(holder, items.get(position), position);
    }
}
