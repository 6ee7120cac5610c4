package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.zenlenix.utils.AppLabelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReaderConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion;
    private static String downloadUrl;

    static {
        downloadUrl = "https://static-apk.reader.example/mobilereader/100000.apk";
        Companion = new Companion(null);
        // downloadUrl is assigned twice with the same value.
        downloadUrl = "https://static-apk.reader.example/mobilereader/100000.apk";
    }

    public static final String getDownloadUrl() {
        return downloadUrl;
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final String getDownloadUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45807,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return ReaderConfig.getDownloadUrl();
        }

        public final String getReaderLink(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45809,
                    new Class[]{Context.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            Intrinsics.checkNotNull(context, "context");
            // Returns the app link when com.supachina.reader is installed, otherwise the APK
            // download URL.
            return AppLabelUtils.isAppInstalled(context, "com.supachina.reader") ? "xapplink://com.supachina.reader/main" : getDownloadUrl();
        }
    }
}
