package com.ads.sdk;

import android.view.View;
import android.widget.TextView;

/**
 * The row holder that an ItemViewBinder binds: child views by id, with their text and click
 * listener set through it.
 */
public class BinderViewHolder extends SparseViewHolder {

    public BinderViewHolder(View itemView) {
        super(itemView);
    }

    public BinderViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BinderViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
