package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Opens url in whatever activity handles ACTION_VIEW. Returns false instead of throwing when
     * no handler exists or context is null.
     */
    public static boolean openExternalUrl(Context context, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 17738, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens WebContentActivity with request code 1, so the fragment's onActivityResult must check
     * for 1. Failures are logged only, and the caller gets no signal.
     */
    public static void openWebPageForResult(Fragment fragment, String url, String callback) {
        if (PatchProxy.proxy(new Object[]{fragment, url, callback}, null, changeQuickRedirect, true, 17739, new Class[]{Fragment.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = new Intent(fragment.getActivity(), WebContentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("call_back", callback);
            fragment.startActivityForResult(intent, 1);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }
}
