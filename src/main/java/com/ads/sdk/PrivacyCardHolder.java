package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranetix.av.R;

/**
 * The clipboard privacy row: the copied text and a button that clears the clipboard.
 */
public class PrivacyCardHolder extends ResultViewHolder implements View.OnClickListener {
    private final TextView contentView;
    private final TextView cleanView;
    private PrivacyItem item;

    public PrivacyCardHolder(Context context, View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_av_privacy_content);
        cleanView = itemView.findViewById(R.id.btn_av_privacy_clean);
        itemView.setOnClickListener(this);
        cleanView.setOnClickListener(this);
    }

    @Override
    public void bind(ResultItem resultItem) {
        if (!(resultItem instanceof PrivacyItem)) {
            return;
        }
        item = (PrivacyItem) resultItem;
        contentView.setText(item.title);
    }

    @Override
    public void onClick(View v) {
        if (item == null || item.listener == null) {
            return;
        }
        if (v == cleanView) {
            item.listener.onCleanClick(getAdapterPosition(), item, this);
        } else {
            item.listener.onItemClick(getAdapterPosition(), item, this);
        }
    }
}
