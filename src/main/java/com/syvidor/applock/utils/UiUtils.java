package com.syvidor.applock.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ads.sdk.FileNames;
import com.ads.sdk.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;

public class UiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(dp)}, (Object) null, changeQuickRedirect, true, 33679, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Adding 0.5 rounds to the nearest pixel; for example, 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5 px.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void showDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, (Object) null, changeQuickRedirect, true, 33682, new Class[]{Dialog.class}, Void.TYPE).isSupported || dialog == null) {
            return;
        }
        try {
            Context context = dialog.getContext();
            // A dialog whose Activity is finishing is left alone. Any failure while showing is
            // swallowed.
            if (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
                if (dialog == null || !dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Throwable th) {
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, (Object) null, changeQuickRedirect, true, 33683, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialog == null) {
            return;
        }
        try {
            Context context = dialog.getContext();
            // Same finishing check as showDialog; dismissal errors are swallowed.
            if (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Throwable th) {
        }
    }

    public static String encryptText(String plainText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{plainText}, (Object) null, changeQuickRedirect, true, 33684, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : CryptoUtils.base64Encode(CryptoUtils.desEncrypt(plainText, FileNames.hashEmpty()));
    }

    public static String encodeBase64(String text) {
        String encodeToString;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, (Object) null, changeQuickRedirect, true, 33685, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (text != null) {
            // Flag 0 is Base64.DEFAULT, which pads the output and breaks long lines. The bytes use
            // the platform default charset.
            encodeToString = Base64.encodeToString(text.getBytes(), 0);
        } else {
            encodeToString = null;
        }
        return encodeToString;
    }

    public static String decodeBase64(String encoded) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{encoded}, (Object) null, changeQuickRedirect, true, 33686, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Null or malformed input throws inside the try and returns null. The decoded bytes
            // are read as UTF-8.
            return new String(Base64.decode(encoded, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 33687, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 33688, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 33689, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int result = 0;
        // Reads the platform's status bar dimension by name; an id of 0 means it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        // A missing or zero value falls back to 25 dp.
        if (result <= 0) {
            return dpToPx(context, 25.0f);
        }
        return result;
    }
}
