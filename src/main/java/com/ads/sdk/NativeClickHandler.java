package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds only the application context, so no Activity is retained.
 */
public class NativeClickHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public NativeClickHandler(Context context) {
        NotNullPrecondition.checkNotNull(context);
        this.context = context.getApplicationContext();
    }

    /**
     * A null view is a no-op. Otherwise it clears the listener and clickable flag on the view and,
     * recursively, on every descendant.
     */
    public void disableClicks(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7621, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(null);
        view.setClickable(false);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                disableClicks(viewGroup.getChildAt(i));
            }
        }
    }
}
