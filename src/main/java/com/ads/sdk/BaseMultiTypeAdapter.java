package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose cells come from several ItemViewDelegates: each item takes the first delegate that
 * claims it; a tap goes to the delegate and then to the listener.
 */
public abstract class BaseMultiTypeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    protected final Context context;
    private final List<ItemViewDelegate> delegates;
    private final List<Object> items = new ArrayList<>();
    private OnItemEventListener listener;

    public BaseMultiTypeAdapter(Context context) {
        this.context = context;
        this.delegates = createDelegates();
    }

    protected abstract List<ItemViewDelegate> createDelegates();

    public void setListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    public void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            int start = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public Object getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("no cell type for the item at " + position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object layout = delegates.get(viewType).getLayout();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final ItemViewDelegate delegate = delegates.get(getItemViewType(position));
        delegate.convert(holder, items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                delegate.onClick2(holder, items.get(pos), pos);
                if (listener != null) {
                    listener.onItemClick(v, items.get(pos), holder, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                return listener != null && pos != RecyclerView.NO_POSITION
                        && listener.onItemLongClick(v, items.get(pos), holder, pos);
            }
        });
    }

    public interface OnItemEventListener {
        void onItemClick(View view, Object item, ItemViewHolder holder, int position);

        default boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position) {
            return false;
        }
    }
}
