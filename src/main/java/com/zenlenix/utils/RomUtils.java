package com.zenlenix.utils;

import android.text.TextUtils;

import com.ads.sdk.CachedSystemPropertyReader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

/**
 * Vendor ROM flags, computed once at class load from system properties. A property counts only
 * when it is non-empty.
 */
public class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean emuiDetected = !TextUtils.isEmpty(CachedSystemPropertyReader.getSystemProperty("ro.build.version.emui", (String)null));
    private static final boolean miuiDetected = !TextUtils.isEmpty(CachedSystemPropertyReader.getSystemProperty("ro.miui.ui.version.name", (String)null));
    private static final boolean vivoDetected = !TextUtils.isEmpty(CachedSystemPropertyReader.getSystemProperty("ro.vivo.os.version", (String)null));
    private static final boolean opporomDetected = !TextUtils.isEmpty(CachedSystemPropertyReader.getSystemProperty("ro.build.version.opporom", (String)null));
    private static final boolean flymeDetected;

    public RomUtils() {
    }

    public static final boolean isEmui() {
        return emuiDetected;
    }

    public static final boolean isMiui() {
        return miuiDetected;
    }

    public static final boolean isFlyme() {
        return flymeDetected;
    }

    public static final boolean isOppo() {
        return opporomDetected;
    }

    public static final boolean isVivo() {
        return vivoDetected;
    }

    static {
        String displayId = CachedSystemPropertyReader.getSystemProperty("ro.build.display.id", (String)null);
        // Flyme is recognised by "flyme" anywhere in the display id, in any case. Locale.US keeps
        // lowercasing stable under locales such as Turkish.
        flymeDetected = !TextUtils.isEmpty(displayId) && displayId.toLowerCase(Locale.US).contains("flyme");
    }
}
