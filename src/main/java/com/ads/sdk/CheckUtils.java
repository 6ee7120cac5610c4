package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The checks CompatUtils forwards to: whether a package name is well formed, and whether an
 * on/off switch kept in the preferences is on.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    /** A package name: dot-separated Java identifiers, at least two of them. */
    public static boolean isValid(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String[] parts = packageName.split("\\.", -1);
        if (parts.length < 2) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The switch stored under key, on by default when defaultOn; size and ver name the data it guards. */
    public static boolean checkSwitch(Context context, String key, boolean defaultOn, int size, int ver) {
        return PreferenceStore.getBoolean(context, key, defaultOn);
    }
}
