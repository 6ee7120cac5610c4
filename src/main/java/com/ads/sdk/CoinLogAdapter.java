package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The coin log list: one row per CoinRecord with its reason, amount and time. items is the live
 * list the page fills.
 */
public final class CoinLogAdapter extends RecyclerView.Adapter<CoinLogAdapter.CoinLogViewHolder> {
    private final Context context;
    public final List<CoinRecord> items;

    public CoinLogAdapter(Context context, List<CoinRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CoinLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ares_item_coin_log_layout, parent, false);
        return new CoinLogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoinLogViewHolder holder, int position) {
        CoinRecord record = items.get(position);
        holder.reasonText.setText(record.getReason());
        holder.amountText.setText(String.valueOf(record.getAmount()));
        holder.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(record.getUpdateTime())));
    }

    public static final class CoinLogViewHolder extends RecyclerView.ViewHolder {
        final TextView reasonText;
        final TextView amountText;
        final TextView timeText;

        CoinLogViewHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.ares_tv_coin_reason);
            amountText = itemView.findViewById(R.id.ares_tv_coin_amount);
            timeText = itemView.findViewById(R.id.ares_tv_coin_time);
        }
    }
}
