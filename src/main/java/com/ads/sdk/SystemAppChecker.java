/*
 * Answers whether a given package is the only home-screen activity, or the only installed input
 * method, on the device. The two getters query PackageManager and InputMethodManager and return
 * null instead of throwing. The two isSole checks require exactly one entry whose package name
 * equals the one passed in.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SystemAppChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolves activities for the MAIN action with the HOME category and flags 0. Any Throwable,
     * including one caused by a null context, gives null.
     */
    public static List<ResolveInfo> getHomeLaunchers(Context context) {
        List<ResolveInfo> homeLaunchers = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 39195, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 39195, new Class[]{Context.class}, List.class);
        }
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeLaunchers = context.getPackageManager().queryIntentActivities(homeIntent, 0);
            return homeLaunchers;
        } catch (Throwable e) {
            return homeLaunchers;
        }
    }

    /**
     * Returns the installed input methods reported by InputMethodManager; any Throwable gives
     * null.
     */
    public static List<InputMethodInfo> getInputMethods(Context context) {
        List<InputMethodInfo> inputMethodInfoList = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 39196, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 39196, new Class[]{Context.class}, List.class);
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodInfoList = inputManager.getInputMethodList();
            return inputMethodInfoList;
        } catch (Throwable e) {
            return inputMethodInfoList;
        }
    }

    /**
     * True only when exactly one home activity resolves and its package equals currPackageName.
     * With two launchers installed the result is false, even if one of them is currPackageName. A
     * null or empty list also gives false.
     */
    public static boolean isSoleHomeLauncher(Context context, String currPackageName) {
        boolean isSole = false;
        if (PatchProxy.isSupport(new Object[]{context, currPackageName}, null, changeQuickRedirect, true, 39197, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, currPackageName}, null, changeQuickRedirect, true, 39197, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        List<ResolveInfo> homeLaunchers = getHomeLaunchers(context);
        if (homeLaunchers != null && !homeLaunchers.isEmpty() && homeLaunchers.size() == 1) {
            ResolveInfo info = homeLaunchers.get(0);
            if (info != null && info.activityInfo.packageName.equals(currPackageName)) {
                isSole = true;
            }
        }
        return isSole;
    }

    /**
     * Applies the same rule to input methods. A single installed keyboard from currPackageName
     * yields true, while a second keyboard yields false. A null currPackageName yields false,
     * because equals is called on the listed package name.
     */
    public static boolean isSoleInputMethod(Context context, String currPackageName) {
        boolean isSole = false;
        if (PatchProxy.isSupport(new Object[]{context, currPackageName}, null, changeQuickRedirect, true, 39198, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, currPackageName}, null, changeQuickRedirect, true, 39198, new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        List<InputMethodInfo> methods = getInputMethods(context);
        if (methods != null && !methods.isEmpty() && methods.size() == 1) {
            InputMethodInfo info = methods.get(0);
            if (info != null && info.getPackageName().equals(currPackageName)) {
                isSole = true;
            }
        }
        return isSole;
    }
}
