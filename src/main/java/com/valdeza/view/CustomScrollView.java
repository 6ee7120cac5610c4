package com.valdeza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A ScrollView that reports every scroll position change to at most one listener.
 */
public class CustomScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollListener callback;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 39555, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The framework handles the change before the listener sees it. With no listener set,
        // nothing else happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setCallback(ScrollListener listener) {
        this.callback = listener;
    }

    public interface ScrollListener {
        void onScrolled(View scrollView, int left, int top, int oldLeft, int oldTop);
    }
}
