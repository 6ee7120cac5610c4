package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory3 {
        RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int count);
    }
