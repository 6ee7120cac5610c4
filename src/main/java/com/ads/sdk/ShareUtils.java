package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens the system share chooser for plain text. An empty or null msg shares with no text
     * extra.
     */
    public static void share(Context context, String msg) {
        if (!PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 18713, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            boolean hasMsg = !TextUtils.isEmpty(msg);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            if (hasMsg) {
                shareIntent.putExtra("android.intent.extra.TEXT", msg);
            }
            // startActivity needs it when the context is not an Activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Failures such as no app handling SEND are swallowed, so the call never throws.
            try {
                context.startActivity(shareIntent);
            } catch (Exception ignored) {
            }
        }
    }
}
