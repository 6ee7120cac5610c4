package com.zenlenix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Toast 工具类
 *
 */

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null toast is ignored, and any Throwable from show() is swallowed so a failed toast never
     * reaches the caller.
     */
    public static void showToast(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, null, changeQuickRedirect, true, 36475, new Class[]{Toast.class},
                void.class).isSupported) {
            return;
        }
        if (toast == null) {
            return;
        }
        try {
            toast.show();
        } catch (Throwable e) {
        }
    }

    /**
     * Unlike showToast, nothing here is null-checked or caught, so a null context or a failing
     * inflate throws to the caller.
     */
    public static void showCustomToast(Context context, String toastStr, int toastDuration) {
        if (PatchProxy.proxy(new Object[]{context, toastStr, new Integer(toastDuration)}, null, changeQuickRedirect,
                true, 36476, new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        Toast toast = new Toast(context);
        // The layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_my_layout, null);
        textView.setText(toastStr);
        toast.setView(textView);
        toast.setDuration(toastDuration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
