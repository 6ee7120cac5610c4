package com.ads.sdk;

import android.content.Context;
import android.widget.Toast;

/**
 * The content pages' short text toast.
 */
public class ToastUtil {
    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
