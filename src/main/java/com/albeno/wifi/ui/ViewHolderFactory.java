package com.albeno.wifi.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.WifiScanItemHolder;

public class ViewHolderFactory {

    public static RecyclerView.ViewHolder createViewHolder(Context context, View parent, int viewType) {

        // View types 0 through 5 all use the same scan-item holder. Any other value returns null,
        // which the caller must not hand back to RecyclerView.
        if (viewType == 0
                || viewType == 1
                || viewType == 2
                || viewType == 3
                || viewType == 4
                || viewType == 5) {

            return new WifiScanItemHolder(context, parent);

        }
        return null;
    }
}
