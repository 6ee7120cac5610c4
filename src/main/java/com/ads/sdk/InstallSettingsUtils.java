package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;

/**
 * Helpers for the system setting that allows installs from unknown sources, and for building
 * single-paragraph text layouts.
 */
public class InstallSettingsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final CharSequence EMPTY_TEXT = "";

    private static Constructor<StaticLayout> layoutConstructor;
    /**
     * Set once a reflective StaticLayout attempt throws. After that, every call uses the public
     * constructor.
     */
    private static boolean reflectionFailed;

    /**
     * Returns false if no activity can handle the intent or startActivity throws.
     */
    static boolean openUnknownSourceSettings(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5961, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isSuccess = false;
        try {
            Intent intent;
            // On API 26 and above, the install permission is per app, so the settings screen is
            // opened for this package. Older versions have only the global security screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            } else {
                intent = new Intent("android.settings.SECURITY_SETTINGS");
            }
            if (!(context instanceof Activity)) {
                // startActivity needs it when called from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    public static boolean canInstallUnknownApps(Context context) {
        boolean enable = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5962, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.getPackageManager().canRequestPackageInstalls();
            }
            // Before API 26, the global install_non_market_apps setting decides. A missing setting
            // counts as not allowed.
            try {
                if (Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps") != 1) {
                    enable = false;
                }
                return enable;
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        }
    }

    // Prefers the hidden constructor that also takes a text direction and a line limit;
    // falls back to the public one once reflection has failed.
    private static Layout buildStaticLayout(CharSequence text, int length, TextPaint paint, int wrapWidth, Layout.Alignment align, TextUtils.TruncateAt ellipsize, int maxLength) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(length), paint, new Integer(wrapWidth), align, ellipsize, new Integer(maxLength)}, null, changeQuickRedirect, true, 5963, new Class[]{CharSequence.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, TextUtils.TruncateAt.class, int.class}, Layout.class);
        if (result.isSupported) {
            return (Layout) result.result;
        } else if (reflectionFailed) {
            return new StaticLayout(text, 0, length, paint, wrapWidth, align, 1.0f, 0.0f, false, ellipsize, maxLength);
        } else {
            try {
                if (layoutConstructor == null) {
                    layoutConstructor = StaticLayout.class.getConstructor(new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE});
                    layoutConstructor.setAccessible(true);
                }
                // The last argument, 2, is the maximum line count passed to the hidden
                // constructor. The public fallback has no such limit.
                return (Layout) layoutConstructor.newInstance(new Object[]{text, Integer.valueOf(0), Integer.valueOf(length), paint, Integer.valueOf(wrapWidth), align, TextDirectionHeuristics.FIRSTSTRONG_LTR, Float.valueOf(1.0f), Float.valueOf(0.0f), Boolean.valueOf(false), ellipsize, Integer.valueOf(maxLength), Integer.valueOf(2)});
            } catch (Exception e) {
                reflectionFailed = true;
                return new StaticLayout(text, 0, length, paint, wrapWidth, align, 1.0f, 0.0f, false, ellipsize, maxLength);
            }
        }
    }

    /**
     * A null source is laid out as empty text. The width is used both as the wrap width and as the
     * ellipsize width, so text is cut with an ellipsis at the end.
     */
    public static Layout createLayout(CharSequence source, TextPaint textPaint, int width) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, textPaint, new Integer(width)}, null, changeQuickRedirect, true, 5964, new Class[]{CharSequence.class, TextPaint.class, int.class}, Layout.class);
        if (result.isSupported) {
            return (Layout) result.result;
        }
        CharSequence text = source == null ? EMPTY_TEXT : source;
        return buildStaticLayout(text, text.length(), textPaint, width, Layout.Alignment.ALIGN_NORMAL, TextUtils.TruncateAt.END, width);
    }
}
