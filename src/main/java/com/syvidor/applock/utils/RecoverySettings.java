package com.syvidor.applock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class RecoverySettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setRecoveryType(Context context, String type) {
        if (PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 34570, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, "key_recovery_type", type);
    }

    public static String getRecoveryType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34571, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The string "recovery_type_default" is returned when no recovery type has been saved.
        return DefaultPrefs.getString(context, "key_recovery_type", "recovery_type_default");
    }

    public static void setRecoveryQuestion(Context context, String question) {
        if (PatchProxy.proxy(new Object[]{context, question}, null, changeQuickRedirect, true, 34572, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DefaultPrefs.putString(context, "key_recovery_question", question);
    }

    public static String getRecoveryQuestion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34573, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DefaultPrefs.getString(context, "key_recovery_question", null);
    }

    public static void setRecoveryAnswer(Context context, String answer) {
        if (PatchProxy.proxy(new Object[]{context, answer}, null, changeQuickRedirect, true, 34574, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The answer is stored encoded and read back decoded, so encodeText and decodeText must
        // stay inverse to each other.
        DefaultPrefs.putString(context, "key_recovery_answer", UiUtils.encodeBase64(answer));
    }

    public static String getRecoveryAnswer(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34575, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UiUtils.decodeBase64(DefaultPrefs.getString(context, "key_recovery_answer", null));
    }

    public static boolean checkRecoveryAnswer(Context context, String answer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, answer}, null, changeQuickRedirect, true, 34576, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Comparison ignores case and surrounding whitespace on both sides, using Locale.US so
        // results don't change with the device locale. If no answer is stored, this line depends
        // on what decodeText returns for null; a null answer argument throws here.
        String stored = getRecoveryAnswer(context).trim().toLowerCase(Locale.US);
        return TextUtils.equals(answer.trim().toLowerCase(Locale.US), stored);
    }
}
