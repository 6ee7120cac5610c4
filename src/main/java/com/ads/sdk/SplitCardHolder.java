package com.ads.sdk;

import android.content.Context;
import android.view.View;

/**
 * Holder of the home list's divider row (type 58, DividerCardData): the row is only a gap, so
 * binding leaves it as inflated.
 */
public final class SplitCardHolder extends RemovableViewHolder {

    public SplitCardHolder(Context context, View itemView) {
        super(itemView);
    }
}
