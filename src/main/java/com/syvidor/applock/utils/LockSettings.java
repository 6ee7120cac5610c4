package com.syvidor.applock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Manage lock-related preference info.
 */
public class LockSettings {
    /**
     * Robust hot-patch hook; every method below first offers its call to PatchProxy and returns
     * the patched result when isSupported is true, so the body after that check runs only when no
     * patch handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String KEY_LOCK_TYPE = "key_lock_type";
    private static final String KEY_LOCK_PASSWORD1 = "k_l_p";
    private static final String KEY_LOCK_PATTERN = "k_l_pt";
    private static final String KEY_IS_IN_STEALTH_MODE = "key_is_in_stealth_mode";
    private static final String KEY_IS_VIBRATE_ENABLED = "key_is_vibrate_enabled";
    private static final String KEY_PRIVATE_LOCK_TYPE = "key_private_lock_type";
    private static final String KEY_PRIVATE_LOCK_PASSWORD = "k_p_l_p";
    private static final String KEY_PRIVATE_LOCK_PATTERN = "k_p_l_pt";

    public static void setPrivatePassword(Context context, String newPassword) {
        if (PatchProxy.proxy(new Object[]{context, newPassword}, null, changeQuickRedirect, true, 33780, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, KEY_PRIVATE_LOCK_PASSWORD, UiUtils.encryptText(newPassword));
    }

    public static void setPrivateLockType(Context context, int newType) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(newType)}, null, changeQuickRedirect, true, 33781, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putInt(context, KEY_PRIVATE_LOCK_TYPE, Integer.valueOf(newType));
    }

    public static void setPrivatePattern(Context context, String newPattern) {
        if (PatchProxy.proxy(new Object[]{context, newPattern}, null, changeQuickRedirect, true, 33782, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, KEY_PRIVATE_LOCK_PATTERN, UiUtils.encryptText(newPattern));
    }

    public static boolean checkPrivatePassword(Context context, String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, password}, null, changeQuickRedirect, true, 33783, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Compares encrypted forms, so encryptText must stay deterministic; changing it would make
        // every stored password fail. With no stored value the right side is null and the check
        // fails for any input whose encrypted form is non-null.
        return TextUtils.equals(UiUtils.encryptText(password), DefaultPrefs.getString(context, KEY_PRIVATE_LOCK_PASSWORD, null));
    }

    public static boolean checkPrivatePattern(Context context, String pattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pattern}, null, changeQuickRedirect, true, 33784, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(UiUtils.encryptText(pattern), DefaultPrefs.getString(context, KEY_PRIVATE_LOCK_PATTERN, null));
    }

    public static int getPrivateLockType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33785, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns -1 when no private lock type has been stored, which lets callers tell "never
        // set" from a real type.
        return DefaultPrefs.getInt(context, KEY_PRIVATE_LOCK_TYPE, -1);
    }

    public static boolean checkLockPassword(Context context, String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, password}, null, changeQuickRedirect, true, 33786, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same encrypted comparison as the private checks, but against the main lock password key.
        return TextUtils.equals(UiUtils.encryptText(password), DefaultPrefs.getString(context, KEY_LOCK_PASSWORD1, null));
    }

    public static void setLockPassword(Context context, String newPassword) {
        if (PatchProxy.proxy(new Object[]{context, newPassword}, null, changeQuickRedirect, true, 33787, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, KEY_LOCK_PASSWORD1, UiUtils.encryptText(newPassword));
    }

    public static boolean checkLockPattern(Context context, String pattern) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pattern}, null, changeQuickRedirect, true, 33788, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Patterns are passed and stored as strings, encrypted the same way as passwords.
        return TextUtils.equals(UiUtils.encryptText(pattern), DefaultPrefs.getString(context, KEY_LOCK_PATTERN, null));
    }

    public static void setLockPattern(Context context, String newPattern) {
        if (PatchProxy.proxy(new Object[]{context, newPattern}, null, changeQuickRedirect, true, 33789, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, KEY_LOCK_PATTERN, UiUtils.encryptText(newPattern));
    }

    public static void setLockType(Context context, int newType) {
        if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(newType)}, null, changeQuickRedirect, true, 33790, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putInt(context, KEY_LOCK_TYPE, Integer.valueOf(newType));
    }

    public static int getLockType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33791, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Unlike the private lock type, the main lock type falls back to 0 rather than -1 when
        // unset.
        return DefaultPrefs.getInt(context, KEY_LOCK_TYPE, 0);
    }

    public static void setStealthMode(Context context, boolean isInStealthMode) {
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(isInStealthMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33792, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putBoolean(context, KEY_IS_IN_STEALTH_MODE, isInStealthMode);
    }

    public static boolean isStealthMode(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33793, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Defaults to true, so stealth mode counts as on until explicitly turned off.
        return DefaultPrefs.getBoolean(context, KEY_IS_IN_STEALTH_MODE, true);
    }

    public static void setVibrateEnabled(Context context, boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{context, Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33794, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putBoolean(context, KEY_IS_VIBRATE_ENABLED, isEnabled);
    }

    public static boolean isVibrateEnabled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33795, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Vibration stays off until explicitly enabled.
        return DefaultPrefs.getBoolean(context, KEY_IS_VIBRATE_ENABLED, false);
    }
}
