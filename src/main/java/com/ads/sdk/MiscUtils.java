package com.ads.sdk;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.n.account.ui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiscUtils {
    private static int keyboardHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenHeight(Context context) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16861, new Class[]{Context.class}, Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getKeyboardHeight(Context context) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16862, new Class[]{Context.class}, Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        // Zero or negative means not yet known, so every call rereads preferences until a positive
        // height is saved.
        if (keyboardHeight <= 0) {
            // getInt returns 0 when nothing was saved, so the value is never null here.
            Integer valueOf = context.getSharedPreferences("account_keyboard", 0).getInt("keyboardHeight", 0);
            if (valueOf != null) {
                keyboardHeight = valueOf.intValue();
            } else {
                keyboardHeight = 0;
            }
        }
        return keyboardHeight;
    }

    public static void setKeyboardHeight(Context context, int keyboardHeight) {
        Object[] objArr = {context, new Integer(keyboardHeight)};
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 16863, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cache is set at once. apply writes the preference in the background, so the
            // cache is what later reads rely on.
            MiscUtils.keyboardHeight = keyboardHeight;
            context.getSharedPreferences("account_keyboard", 0).edit().putInt("keyboardHeight", keyboardHeight).apply();
        }
    }

    public static File getPhotoDir(Context context) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16864, new Class[]{Context.class}, File.class);
        if (mirror.isSupported) {
            return (File) mirror.result;
        }
        // Falls back to internal storage when external storage is not mounted.
        if (Environment.getExternalStorageState().equals("mounted")) {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return context.getFilesDir();
    }

    /**
     * 1 is male, 2 is female, and any other value shows the secrecy label.
     */
    public static int getGenderString(int gender) {
        if (gender != 1) {
            return gender != 2 ? R.string.gender_secrecy : R.string.gender_female;
        }
        return R.string.gender_male;
    }

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 16865, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 is 27.5, which becomes 28px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Joins with ";" and no trailing separator: [a, b] gives "a;b", and an empty list gives "".
     */
    public static String join(List<String> instances) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{instances}, null, changeQuickRedirect, true, 16866, new Class[]{List.class}, String.class);
        if (mirror.isSupported) {
            return (String) mirror.result;
        }
        StringBuilder numberPathString = new StringBuilder();
        boolean isFirst = true;
        for (String gpu : instances) {
            if (!isFirst) {
                numberPathString.append(";");
            } else {
                isFirst = false;
            }
            numberPathString.append(gpu);
        }
        return numberPathString.toString();
    }

    /**
     * Reverses join. Trailing empty items are dropped, so "a;b;" gives [a, b], and "" gives one
     * empty string. A null input ends in the catch and returns null.
     */
    public static ArrayList<String> split(String hash) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{hash}, null, changeQuickRedirect, true, 16867, new Class[]{String.class}, ArrayList.class);
        if (mirror.isSupported) {
            return (ArrayList) mirror.result;
        }
        try {
            return new ArrayList<>(Arrays.asList(hash.split(";")));
        } catch (Exception unused) {
            return null;
        }
    }
}
