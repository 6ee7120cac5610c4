package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranetix.av.R;

/**
 * The result head: the verdict, the number of threats found among the items, and the full-scan
 * button.
 */
public class ScanHeaderHolder extends ResultViewHolder implements View.OnClickListener {
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView countView;
    private final TextView fullScanView;
    private ScanHeaderItem item;

    public ScanHeaderHolder(Context context, View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_av_header_title);
        subtitleView = itemView.findViewById(R.id.tv_av_header_subtitle);
        countView = itemView.findViewById(R.id.tv_av_header_count);
        fullScanView = itemView.findViewById(R.id.btn_av_header_full_scan);
        fullScanView.setOnClickListener(this);
    }

    @Override
    public void bind(ResultItem resultItem) {
        if (!(resultItem instanceof ScanHeaderItem)) {
            return;
        }
        item = (ScanHeaderItem) resultItem;
        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
        countView.setText(item.listener == null ? ""
                : item.listener.getMalwareCount() + "/" + item.listener.getTotalCount());
    }

    @Override
    public void onClick(View v) {
        if (item != null && item.listener != null) {
            item.listener.onFullScanClick();
        }
    }
}
