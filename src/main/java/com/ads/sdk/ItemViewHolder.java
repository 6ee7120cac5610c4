package com.ads.sdk;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** Holder of a multi-type list cell: finds its views by id once and binds text, images and taps. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ItemViewHolder setText2(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ItemViewHolder setTextSize2(int id, float sizeSp) {
        ((TextView) findView(id)).setTextSize(sizeSp);
        return this;
    }

    public ItemViewHolder setTextColor2(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
        return this;
    }

    public ItemViewHolder setTag2(int id, Object tag) {
        findView(id).setTag(tag);
        return this;
    }

    public ItemViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    /** Loads the picture at url into the image view, decoded at most width x height. */
    public ItemViewHolder loadImage(int id, String url, int width, int height) {
        ImageView imageView = (ImageView) findView(id);
        Glide.with(imageView).load(url).override(width, height).into(imageView);
        return this;
    }
}
