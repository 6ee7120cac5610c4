package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flag 16384 is GET_SIGNING_CERTIFICATES; returns null instead of throwing if the lookup
     * fails.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14057, new Class[]{Context.class}, PackageInfo.class);
        if (proxyResult.isSupported) {
            return (PackageInfo) proxyResult.result;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception unused) {
        }
        return packageInfo;
    }

    /**
     * Returns 0 when package info is unavailable.
     */
    static long getFirstInstallTime(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14058, new Class[]{Context.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo != null ? packageInfo.firstInstallTime : 0L;
    }

    /**
     * Returns the first 16 bytes of the first signature, or null if the package is not found or
     * has no signatures.
     */
    public static byte[] getSignatureBytes(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14059, new Class[]{Context.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            byte[] signatureBytes = new byte[16];
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                // Throws if the signature array is empty or the signature is shorter than 16
                // bytes.
                System.arraycopy(signatures[0].toByteArray(), 0, signatureBytes, 0, 16);
                return signatureBytes;
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return null;
    }

    /**
     * Throws NullPointerException if getPackageInfo2 returns null, and a resource exception if
     * labelRes is 0.
     */
    public static String getAppLabel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14060, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PackageInfo packageInfo = getPackageInfo2(context);
        int labelRes = packageInfo.applicationInfo.labelRes;
        return context.getResources().getString(labelRes);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
