package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.IllegalFormatException;

public final class NotNullPrecondition {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkNotNull(Object arg) {
        if(PatchProxy.proxy(new Object[]{arg}, null, changeQuickRedirect, true, 8363, new Class[]{Object.class}, Void.TYPE).isSupported){
            return;
        }
        // Passing true makes a null argument throw a NullPointerException instead of returning
        // false.
        checkCondition(arg, true, "Object can not be null.", "");
    }

    private static boolean checkCondition(Object arg, boolean isNullAllowed, String message, Object... messageArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arg, Byte.valueOf(isNullAllowed ? (byte) 1 : (byte) 0), message, messageArgs}, null, changeQuickRedirect, true, 8371, new Class[]{Object.class, Boolean.TYPE, String.class, Object[].class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // Only null is checked, so an empty string or an empty collection passes.
        boolean isCorrect = arg != null;
        if (!isCorrect) {
            message = formatMessage(message, messageArgs);
            // When isNullAllowed is true, a null argument throws; when it is false, the method
            // returns false. This is the opposite of what the flag name suggests.
            if (isNullAllowed) {
                throw new NullPointerException(message);
            }
            return false;
        }

        return true;
    }

    private static String formatMessage(String message, Object... messageArgs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message, messageArgs}, null, changeQuickRedirect, true, 8373, new Class[]{String.class, Object[].class}, String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // String.valueOf turns a null message into the text "null" instead of failing.
        String msg = String.valueOf(message);
        try {
            // If the pattern does not match the arguments, the raw message is kept instead of
            // throwing while building the error.
            msg = String.format(msg, messageArgs);
        } catch (IllegalFormatException e) {
            // ignore
        }
        return msg;
    }
}
