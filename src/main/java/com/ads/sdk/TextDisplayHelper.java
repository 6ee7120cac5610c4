package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Decides whether a TextView's text may be replaced with configured call-to-action text, and
 * supplies that text.
 */
public class TextDisplayHelper {
public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True when the configured ad source type contains adSource.
     */
    public static boolean isWhitelisted(Context context, String adSource) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, adSource}, null, changeQuickRedirect, true, 8518, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        return CtaTextUpdater.getAdSourceType(context).contains(adSource);
    }

    /**
     * An empty configured position id allows every position. Otherwise adPositionId must be contained in
     * it.
     */
    public static boolean isAllowedByConfig(Context context, String adPositionId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, adPositionId}, null, changeQuickRedirect, true, 8519, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        String adPosId = CtaTextUpdater.getAdPosId(context);
        if (!TextUtils.isEmpty(adPosId)) {
            return adPosId.contains(adPositionId);
        }
        return true;
    }

    /**
     * Truncates to at most four characters. Example: "ABCDEF" becomes "ABCD", while "AB" is
     * returned unchanged.
     */
    public static String getShortPrimaryCode(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8520, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (CtaTextUpdater.getDownloadText(context).length() > 4) {
            return CtaTextUpdater.getDownloadText(context).substring(0, 4);
        }
        return CtaTextUpdater.getDownloadText(context);
    }

    /**
     * Same four-character rule as getShortPrimaryCode, applied to the other text.
     */
    public static String getShortSecondaryCode(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8521, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (CtaTextUpdater.getOtherText(context).length() > 4) {
            return CtaTextUpdater.getOtherText(context).substring(0, 4);
        }
        return CtaTextUpdater.getOtherText(context);
    }

    /**
     * Throws when context or textView is null. The text changes only if updates are enabled and
     * both the ad source and the position id checks pass.
     */
    public static void showText(Context context, TextView textView, String adSource, String adPositionId, boolean usePrimaryText) {
        if (!PatchProxy.proxy(new Object[]{context, textView, adSource, adPositionId, Byte.valueOf(usePrimaryText ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 8522, new Class[]{Context.class, TextView.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (context == null || textView == null) {
                throw new RuntimeException("context或者targetTextView不能为空");
            } else if (CtaTextUpdater.isCtaTextUpdateEnabled(context) && isWhitelisted(context, adSource) && isAllowedByConfig(context, adPositionId)) {
                String shortPrimaryCode = getShortPrimaryCode(context);
                // usePrimaryText picks the primary text and otherwise the secondary text. An empty replacement
                // leaves the view unchanged.
                if (usePrimaryText) {
                    if (!TextUtils.isEmpty(shortPrimaryCode)) {
                        textView.setText(shortPrimaryCode);
                    }
                } else {
                    String shortSecondaryCode = getShortSecondaryCode(context);
                    if (!TextUtils.isEmpty(shortSecondaryCode)) {
                        textView.setText(shortSecondaryCode);
                    }
                }
            }
        }
    }
}
