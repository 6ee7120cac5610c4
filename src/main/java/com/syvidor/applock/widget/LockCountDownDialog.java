package com.syvidor.applock.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlenix.utils.AppStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function:加锁倒计时弹框
 *
 */
public class LockCountDownDialog extends Dialog {

    private AppLockCountDownView countDownView;
    private Context context;

    private CountDownCallback callback;

    public LockCountDownDialog(Context context, int theme) {
        super(context, theme);
        initLayout(context);
    }

    private void initLayout(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34357, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        countDownView = new AppLockCountDownView(context);
        countDownView.setLayoutParams(layoutParams);
        layout.addView(countDownView);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Outside taps never close the dialog; only code, or nothing at all, dismisses it.
        setCanceledOnTouchOutside(false);
        countDownView.setCallback(new AppLockCountDownView.CountDownCallback() {
            @Override
            public void onCountdownFinished() {
                // Runs on the view's callback and reads the dialog's current callback field, so a
                // callback set after construction is still used.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33720, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onCountDownFinish();
                }
            }
        });
    }

    /**
     * May be null; finish and back events are then dropped.
     */
    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    public void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countDownView != null) {
            countDownView.start();
        }
    }

    public void pauseCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countDownView != null) {
            countDownView.scheduleAlarm();
        }
    }

    public void resumeCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (countDownView != null) {
            countDownView.stop();
        }
    }

    /**
     * super is not called, so the back key never closes the dialog by itself; the callback decides
     * what happens.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onBackPressed2();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Showing a dialog whose activity is gone would fail with a window error, so the call is
        // silently skipped.
        if (AppStateUtils.isActivityAlive(context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure while dismissing, such as a detached window, is swallowed so callers need
        // not guard.
        try {
            super.dismiss();
        } catch (Throwable e) {
        }
    }

    public interface CountDownCallback {
        void onCountDownFinish();

        void onBackPressed2();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
