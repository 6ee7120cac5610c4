package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;

/**
 * Rows of the antivirus fast scan: each ScanStatusItem shows its check's name and an icon for its
 * state (scanning, safe, risk found).
 */
public class ScanCardFactory implements MultiTypeViewHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_av_scan_status, parent, false);
        return new ScanStatusViewHolder(view);
    }

    static class ScanStatusViewHolder extends RemovableViewHolder {
        private final ImageView icon;
        private final TextView title;

        ScanStatusViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.av_scan_status_icon);
            title = view.findViewById(R.id.av_scan_status_title);
        }

        @Override
        public void bind(CountProvider item) {
            if (!(item instanceof ScanStatusItem)) {
                return;
            }
            ScanStatusItem status = (ScanStatusItem) item;
            String[] titles = itemView.getResources().getStringArray(R.array.av_scan_status_titles);
            if (status.type >= 1 && status.type <= titles.length) {
                title.setText(titles[status.type - 1]);
            }
            if (status.state == 2) {
                icon.setImageResource(R.drawable.av_scan_thread_icon1);
            } else if (status.state == 1) {
                icon.setImageResource(R.drawable.av_scan_safe_icon1);
            } else {
                icon.setImageResource(R.drawable.av_scan_normal_icon1);
            }
        }
    }
}
