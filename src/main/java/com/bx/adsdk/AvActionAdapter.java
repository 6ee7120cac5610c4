package com.bx.adsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.RecyclerItem;

import java.util.List;

/**
 * The rows of the virus details popup: each ActionItem's label in bold over its value, a list
 * value one entry a line; a tapped row calls the item's callback.
 */
public class AvActionAdapter extends RecyclerView.Adapter<AvActionAdapter.RowHolder> {
    private final Context context;
    private final List<RecyclerItem> items;

    public AvActionAdapter(Context context, List<RecyclerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView value = new TextView(context);
        row.addView(title);
        row.addView(value);
        return new RowHolder(row, title, value);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        RecyclerItem item = items.get(position);
        if (!(item instanceof ActionItem)) {
            return;
        }
        final ActionItem action = (ActionItem) item;
        holder.title.setText(action.title);
        holder.value.setText(TextUtils.join("\n", action.values));
        holder.itemView.setOnClickListener(v -> {
            if (action.callback != null) {
                action.callback.onConfirm();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowHolder(LinearLayout itemView, TextView title, TextView value) {
            super(itemView);
            this.title = title;
            this.value = value;
        }
    }
}
