package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Child row whose bind receives content, the child model, the group position and the child
 * position.
 */
public abstract class BaseChildViewHolder extends BaseItemView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bind(Object content, Object child, int groupPosition, int childPosition);

    public BaseChildViewHolder(Context context, View view) {
        super(context, view);
    }
}
