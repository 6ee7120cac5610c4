package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranetix.av.R;

import java.util.Locale;

public class AvGroupHeaderViewHolder extends ResultViewHolder {

    private final Context context;
    private final TextView nameText;

    private AvGroupHeaderItem groupItem;
    private int count;

    public AvGroupHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        nameText = (TextView) itemView.findViewById(R.id.av_card_group_name);
    }

    @Override
    public void bind(ResultItem item) {
        // Other item types are ignored, leaving the previous text in place.
        if (null != item && item instanceof AvGroupHeaderItem) {
            this.groupItem = (AvGroupHeaderItem) item;
            loadCount();
            updateName();
        }
    }

    /**
     * Without a counter, count keeps the value from an earlier bind, or 0 on a fresh holder.
     */
    private void loadCount() {
        if (groupItem.counter != null) {
            count = groupItem.counter.count(groupItem.type);
        }
    }

    private void updateName() {
        if (groupItem == null || nameText == null) return;
        // Type 1 formats the count into its string using Locale.US. Types 2 and 3 append " (n)",
        // e.g. " (4)". Other types leave the text unchanged.
        switch (groupItem.type) {
            case 2:
                nameText.setText(
                        context.getResources().getString(R.string.string_av_group_name_privacy_protection)
                                + " (" + count + ")");
                break;
            case 1:
                String format = context.getResources().getString(R.string.string_av_group_name_malware);
                String name = String.format(Locale.US, format, count);
                nameText.setText(name);
                break;
            case 3:
                nameText.setText(
                        context.getResources().getString(R.string.string_rtp_safety_advice)
                                + " (" + count + ")");
                break;
        }
    }
}
