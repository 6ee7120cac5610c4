package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Group row whose bind receives the group's content and an index.
 */
public abstract class BaseGroupViewHolder extends BaseItemView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bind(Object content, int position);

    public BaseGroupViewHolder(Context context, View view) {
        super(context, view);
    }

}
