package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranetix.av.R;

public class AntivirusResultHolderFactory {

    /**
     * Maps view type to layout and holder: 0 group title, 5 scan header, 1 malware, 2 privacy, 3
     * safety advice. Any other type, or a null inflater, yields null. A new item type needs a case
     * here.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, int type, LayoutInflater inflater, ViewGroup parent) {
        if (null == inflater) return null;
        View view;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.layout_antivirus_item_group, parent, false);
                return new AvGroupHeaderViewHolder(context, view);
            case 5:
                view = inflater.inflate(R.layout.layout_antivirus_header, parent, false);
                return new ScanHeaderHolder(context, view);
            case 1:
                view = inflater.inflate(R.layout.layout_antivirus_item_virus, parent, false);
                return new MalwareCardHolder(context, view);
            case 2:
                view = inflater.inflate(R.layout.layout_antivirus_item_privacy, parent, false);
                return new PrivacyCardHolder(context, view);
            case 3:
                view = inflater.inflate(R.layout.layout_antivirus_item_rtp_advice, parent, false);
                return new SafetyAdviceHolder(context, view);
        }
        return null;
    }
}
