package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the context and view shared by the list row holders.
 */
public class BaseItemView {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    public View itemView;

    public BaseItemView(Context context, View view) {
        this.context = context;
        this.itemView = view;
    }
}
