package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the draw feed: its view is made from getLayoutId() and found once (bindViews), then
 * bound to its item each time it is shown (onShow, firstShow on the first time); the adapter starts
 * it when it becomes the current page and stops it when another does (onShown/onHide), and hands on
 * the host's pause and resume; onRecycle releases it when its page goes.
 */
public abstract class DrawItemHolder<T> extends com.bytedance.sdk.dp.core.view.c.a {
    private View view;

    protected abstract Object getLayoutId();

    protected abstract void bindViews(T item, int position, View view);

    protected void onShow(boolean firstShow, T item, int position, View view) {
    }

    protected void onRecycle() {
    }

    public abstract boolean isCurrent(int position, Object item);

    public void onShown() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void start() {
        onShown();
    }

    public void stop() {
        onHide();
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View a(ViewGroup parent, Object item, int position) {
        boolean firstShow = view == null;
        if (firstShow) {
            Object layout = getLayoutId();
            view = layout instanceof View ? (View) layout
                    : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
            bindViews((T) item, position, view);
        }
        onShow(firstShow, (T) item, position, view);
        return view;
    }

    @Override
    public void b() {
        onRecycle();
    }
}
