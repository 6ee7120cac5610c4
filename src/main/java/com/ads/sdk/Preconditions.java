/*
 * Static argument checks that throw IllegalArgumentException with the caller's message when a
 * value is missing; Base64Codec.decode uses checkNotNull.
 */
package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class Preconditions {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor does nothing; every check is static.
     */
    public Preconditions() {
    }

    public static void checkNotNull(Object value, String message) {
        if (PatchProxy.isSupport(new Object[]{value, message}, null, changeQuickRedirect, true, 7853, new Class[]{Object.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{value, message}, null, changeQuickRedirect, true, 7853, new Class[]{Object.class, String.class}, Void.TYPE);
        } else if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String data, String message) {
        if (PatchProxy.isSupport(new Object[]{data, message}, null, changeQuickRedirect, true, 7857, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data, message}, null, changeQuickRedirect, true, 7857, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Whitespace counts as empty: null, "" and "   " all fail because the string is trimmed
        // before its length is tested.
        boolean isEmpty = data == null || data.trim().length() == 0;
        if (isEmpty) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(byte[] data, String message) {
        if (PatchProxy.isSupport(new Object[]{data, message}, null, changeQuickRedirect, true, 7865, new Class[]{byte[].class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data, message}, null, changeQuickRedirect, true, 7865, new Class[]{byte[].class, String.class}, Void.TYPE);
        } else if (data == null || data.length == 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
