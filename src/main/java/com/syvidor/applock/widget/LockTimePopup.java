package com.syvidor.applock.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function:加锁时间弹框
 */
public class LockTimePopup extends PopupWindow implements View.OnClickListener {

    private final TextView screenOffView;
    private final TextView exitView;
    private LockTimeListener listener;

    public LockTimePopup(View view, int width, int height, boolean turnOnClickSound) {
        // Passing true makes the popup focusable, so it takes key and touch focus while shown.
        super(view, width, height, true);
        screenOffView = (TextView) view.findViewById(R.id.popupwindow_setting_lock_after_screenoff);
        exitView = (TextView) view.findViewById(R.id.popupwindow_setting_lock_after_exit);
        screenOffView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup; some Android
        // releases ignore setOutsideTouchable without one.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffffff")));
    }

    /**
     * Can be null or replaced at any time; clicks with no listener are ignored.
     */
    public void setListener(LockTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34341, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.popupwindow_setting_lock_after_screenoff) {
            if (listener != null && screenOffView != null) {
                // The listener receives the view's current display text, not an id, so callers
                // depend on the label strings.
                listener.onScreenOffSelected(screenOffView.getText().toString());
            }
        } else if (id == R.id.popupwindow_setting_lock_after_exit) {
            if (listener != null && exitView != null) {
                listener.onExitSelected(exitView.getText().toString());
            }

        }
    }


    public interface LockTimeListener {
        void onScreenOffSelected(String text);

        void onExitSelected(String text);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
