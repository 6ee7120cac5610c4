package com.ads.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a NotificationWrapper's content view as a heads-up banner at the top of the screen, in an
 * overlay window (the callers check the overlay permission first). One banner per id: showing an
 * id again replaces its banner. A click removes the banner and sends the content intent; a
 * cancelable banner also goes away on a touch outside it.
 */
public class NotificationCenter {
    private static NotificationCenter instance;
    private final WindowManager windowManager;
    private final SparseArray<View> shown = new SparseArray<>();

    private NotificationCenter(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCenter(context.getApplicationContext());
        }
        return instance;
    }

    public void show(final int id, final NotificationWrapper wrapper) {
        View view = wrapper.getContentView();
        if (view == null || windowManager == null) {
            return;
        }
        cancel(id);
        view.setOnClickListener(v -> {
            cancel(id);
            PendingIntent intent = wrapper.getContentIntent();
            if (intent != null) {
                try {
                    intent.send();
                } catch (PendingIntent.CanceledException ignored) {
                }
            }
        });
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE && wrapper.isCancelable()) {
                cancel(id);
                return true;
            }
            return false;
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            windowManager.addView(view, params);
            shown.put(id, view);
        } catch (RuntimeException e) {
            // No overlay window may be added (permission withdrawn): nothing is shown.
        }
    }

    public void cancel(int id) {
        View view = shown.get(id);
        if (view == null) {
            return;
        }
        shown.remove(id);
        try {
            windowManager.removeView(view);
        } catch (RuntimeException ignored) {
        }
    }
}
