package com.miletix.filesgo.ui.ui;

import android.content.Context;

import com.ads.sdk.StatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AnalyticsReporter {

    /**
     * Shared by all callers; defaults to "menu" until setSource changes it for later reports.
     */
    private static String source = "menu";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context is unused; only the static source changes.
     */
    public static void setSource(Context context, String source) {
        AnalyticsReporter.source = source;
    }

    /**
     * The three angles are sent as their String.valueOf text, tagged with the current source.
     */
    public static void reportCoordinates(Context context, float pitch, float roll, float yaw) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Float(pitch), new Float(roll), new Float(yaw)}, null, changeQuickRedirect, true, 39921, new Class[]{Context.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        StatsReporter.reportStateChange(context, String.valueOf(pitch), String.valueOf(roll), String.valueOf(yaw), source);
    }
}
