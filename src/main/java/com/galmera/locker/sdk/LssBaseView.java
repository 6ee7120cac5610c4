package com.galmera.locker.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LssBaseView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public LssBaseView(Context context) {
        this(context, null);
    }

    public LssBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs getLayoutResID and initViews before a subclass's own field initializers and constructor
     * body, so overrides must not depend on subclass state set there.
     */
    public LssBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout();
    }

    //inflate the xml
    private void inflateLayout() {
        // When a patch handles this call, neither inflation nor initViews runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11019, new Class[0], void.class).isSupported) {
            return;
        }
        // A layout id of 0 skips inflation, but initViews is still called.
        if (getLayoutResID() != 0) {
            LayoutInflater.from(context).inflate(getLayoutResID(), this);
        }
        initViews();
    }

    public abstract void startRefresh();

    public void stopRefresh() {
    }

    public abstract void initViews();

    public abstract int getLayoutResID();
}
