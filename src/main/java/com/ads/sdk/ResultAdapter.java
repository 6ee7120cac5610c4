package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * View types come from each item's getItemType and must match a case in AntivirusResultHolderFactory. Every
 * holder created must be a ResultViewHolder, because bind casts to it.
 */
public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResultItem> items;

    private final Context context;
    private final LayoutInflater inflater;

    public ResultAdapter(Context context, List<ResultItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept as given and the whole view is refreshed.
     */
    public void setItems(List<ResultItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AntivirusResultHolderFactory.createViewHolder(context, viewType, inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null != items && position < items.size()) {
            ((ResultViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list give -1, which has no case in the factory.
        return null != items && position < items.size() ? items.get(position).getItemType() : -1;
    }
}
