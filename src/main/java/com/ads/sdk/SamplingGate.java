package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

public class SamplingGate {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Random random = new Random();

    /**
     * Returns true for rates outside 1..3; otherwise samples at a fixed percentage, lower inside
     * the special minute window.
     */
    public static boolean shouldSample(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 13783, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (InstallTimeWindow.isInSpecialMinuteWindow()) {
            if (i == 1) {
                // nextInt(100)+1 is 1..100, so "<= 5" passes about 5% of calls.
                return random.nextInt(100) + 1 <= 5;
            } else if (i == 2) {
                return random.nextInt(100) + 1 <= 10;
            } else if (i == 3) {
                return random.nextInt(100) + 1 <= 10;
            }
        } else {
            if (i == 1) {
                // Outside the window rates rise: 20% for 1, 40% for 2 and 3.
                return random.nextInt(100) + 1 <= 20;
            } else if (i == 2) {
                return random.nextInt(100) + 1 <= 40;
            } else if (i == 3) {
                return random.nextInt(100) + 1 <= 40;
            }
        }
        return true;
    }

    /**
     * Remote config values are used as sampling rates here, whatever their names.
     */
    public static boolean checkPolicyA(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13784, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, UploadConfig.getEventBatchLimit(context));
    }

    public static boolean checkPolicyB(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13785, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, UploadConfig.getEventBatchInterval(context));
    }

    public static boolean checkPolicyC(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13786, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, UploadConfig.getSeparateDurationRate(context));
    }

    public static boolean checkPolicyD(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13787, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, UploadConfig.getRetryLimit(context));
    }

    public static boolean checkRateTen(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13788, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, 10);
    }

    public static boolean checkRateOne(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13789, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, 1);
    }

    public static boolean isProcessStartSampled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13790, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, 1);
    }

    public static boolean isPageDurationSampled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13791, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, 1);
    }

    public static boolean checkPolicyE(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13792, new Class[]{Context.class}, Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : SdkGuard.isInSample(context, RomInfoSampling.getRomInfoRate(context));
    }
}
