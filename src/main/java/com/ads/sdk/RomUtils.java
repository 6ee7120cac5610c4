package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

public class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean emuiFlag = false;
    public static boolean miuiFlag = false;
    public static boolean vivoFlag = false;
    public static boolean oppoFlag = false;
    /**
     * Final and set exactly once by the static block; the other flags stay mutable.
     */
    public static final boolean flymeFlag;

    static {
        String emuiVs = CachedSystemPropertyReader.getSystemProperty("ro.build.version.emui", null); //华为
        if (!TextUtils.isEmpty(emuiVs))
            emuiFlag = true;

        String miuiVs = CachedSystemPropertyReader.getSystemProperty("ro.miui.ui.version.name", null); //小米
        if (!TextUtils.isEmpty(miuiVs))
            miuiFlag = true;

        String vivoVs = CachedSystemPropertyReader.getSystemProperty("ro.vivo.os.version", null); //VIVO
        if (!TextUtils.isEmpty(vivoVs))
            vivoFlag = true;

        String oppoVs = CachedSystemPropertyReader.getSystemProperty("ro.build.version.opporom", null); //OPPO
        if (!TextUtils.isEmpty(oppoVs))
            oppoFlag = true;

        // 处理meizu
        String display = CachedSystemPropertyReader.getSystemProperty("ro.build.display.id", null);
        // Locale.US keeps lower-casing independent of the device locale.
        if (!TextUtils.isEmpty(display)
                && display.toLowerCase(Locale.US).contains("flyme"))
            flymeFlag = true;
        else
            flymeFlag = false;
    }

    public static final boolean getMiuiFlag() {
        return miuiFlag;
    }
}
