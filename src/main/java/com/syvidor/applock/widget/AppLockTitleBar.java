package com.syvidor.applock.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Title bar with a back arrow that finishes the hosting Activity unless finish_on_back_click is
 * false.
 */
public class AppLockTitleBar extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageView backArrow;
    private final TextView titleView;

    public AppLockTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLockTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated before findViewById can find the arrow and title.
        inflate(context, R.layout.applock_title_bar, this);

        backArrow = findViewById(R.id.title_bar_back_arrow);
        titleView = findViewById(R.id.title_bar_title);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AppLockTitleBar);
        try {
            setTitle(arr.getString(R.styleable.AppLockTitleBar_title_bar_title));
            // Defaults to true, so a back arrow finishes its Activity unless the layout sets this
            // to false.
            boolean mFinishSelfOnBackClick = arr.getBoolean(R.styleable.AppLockTitleBar_finish_on_back_click, true);
            if (mFinishSelfOnBackClick) {
                setOnBackClickListener(new OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 33866, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        finishActivity();
                    }
                });
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if setTitle throws.
            arr.recycle();
        }
    }

    private void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a Context that is itself an Activity is finished; a wrapped context does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setTitle(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 34461, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(text);
    }

    public void setTitle(int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 34462, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(resId);
    }

    /**
     * The arrow holds a single click listener, so this replaces the default finishing one.
     */
    public void setOnBackClickListener(View.OnClickListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 34463, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        backArrow.setOnClickListener(l);
    }
}
