package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The draw and report pages' toasts: plain, error and tip texts, and a toast of a given view built
 * step by step (its text, how long it shows, where).
 */
public class ToastUtils {
    private final Context context;
    private View view;
    private int duration = -1;
    private int gravity = -1;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils build(Context context) {
        return new ToastUtils(context);
    }

    public static void show(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public static void showError(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public static void showTip(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public ToastUtils setView(View view) {
        this.view = view;
        return this;
    }

    public ToastUtils setText(int id, String text) {
        View textView = view == null ? null : view.findViewById(id);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
        return this;
    }

    /** How long the toast shows, in milliseconds. */
    public ToastUtils setDuration(int millis) {
        this.duration = millis;
        return this;
    }

    public ToastUtils setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        if (context == null) {
            return;
        }
        final Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration == -1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
        if (duration == -1) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
