package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Singleton that reports whether the user has set a security-question answer.
 */
public class PasswordManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static PasswordManager instance;

    private final Context context;

    private PasswordManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first context it is given. Later calls return that instance and ignore their
     * argument.
     */
    public static PasswordManager getInstance(Context context) {
        // If a loaded patch handles this method, PatchProxy returns its result and the code below
        // never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33882, new Class[]{Context.class}, PasswordManager.class);
        if (result.isSupported) {
            return (PasswordManager) result.result;
        }
        if (instance == null) {
            instance = new PasswordManager(context);
        }
        return instance;
    }

    public boolean hasPassword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33883, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A missing context reads as no password. Otherwise a password counts as set only when the
        // stored answer is non-empty.
        if (context == null) {
            return false;
        }
        return !TextUtils.isEmpty(DefaultPrefs.getSecurityQuestionAnswer(context));
    }
}
