package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface MultiTypeViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int count);
    }
