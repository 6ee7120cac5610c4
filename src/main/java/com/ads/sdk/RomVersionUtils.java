package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RomVersionUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each row holds a code property key, a version-name property key and a manufacturer label.
     * Rows are tried in order, and the first row with any usable value wins.
     */
    private static final String[][] ROM_KEYS = new String[][]{
            {"ro.build.hw_emui_api_level", "ro.build.version.emui", "huawei"},// HUAWEI
            {"ro.versions.huawei_sw_version", "ro.build.version.codename", "huawei"}, // HUAWEI
            {"ro.miui.ui.version.code", "ro.miui.ui.version.name", "xiaomi"},// XIAOMI
            {"ro.lenovo.rom", "ro.build.version.codename", "lenovo"},// LENOVO
            {"sys.lenovo.ideaui.version.sdk", "ro.build.version.codename", "lenovo"},// LENOVO
            {"ro.oppo.theme.version", "ro.build.version.opporom", "oppo"},// OPPO
            {"ro.vivo.build.version.sdk", "ro.vivo.os.version", "vivo"},
    };

    private static RomInfo cachedRomInfo;

    /**
     * ROM info
     *
     */
    public static RomInfo getRomInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16258, new Class[0], RomInfo.class);
        if (result.isSupported) {
            return (RomInfo) result.result;
        }
        // Double-checked initialisation. The result is computed once and cached, including the
        // all-empty RomInfo when no row matches.
        if (cachedRomInfo == null) {
            synchronized (RomVersionUtils.class) {
                if (cachedRomInfo == null) {
                    RomInfo detectedRomInfo = null;
                    final SystemProp sp = SystemProp.getInstance();
                    for (int i = 0; i < ROM_KEYS.length; i++) {
                        String code = sp.getProperty(ROM_KEYS[i][0], "");
                        String versionName;
                        String romManufacturer;
                        // If the code is unknown but the version name is usable, the code is
                        // stored as an empty string.
                        if (isUnknownVersion(code)) {
                            versionName = sp.getProperty(ROM_KEYS[i][1], "");
                            if (isUnknownVersion(versionName)) {
                                // If both properties are unknown, the row is skipped.
                                continue;
                            }
                            code = "";
                            romManufacturer = ROM_KEYS[i][2];
                        } else {
                            versionName = sp.getProperty(ROM_KEYS[i][1], "");
                            if (isUnknownVersion(versionName)) {
                                // If the code is usable but the version name is unknown, the
                                // version name is stored as an empty string.
                                versionName = "";
                            }
                            romManufacturer = ROM_KEYS[i][2];
                        }
                        detectedRomInfo = new RomInfo(code, versionName, romManufacturer);
                        break;
                    }
                    cachedRomInfo = detectedRomInfo == null ? new RomInfo("", "", "") : detectedRomInfo;
                }
            }
        }
        return cachedRomInfo;
    }

    private static boolean isUnknownVersion(String versionName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{versionName}, null, changeQuickRedirect, true, 16259, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty value and the stock "REL" codename both count as unknown.
        return TextUtils.isEmpty(versionName) || versionName.equalsIgnoreCase("REL");
    }

    public static class RomInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final String code;
        public final String versionName;
        public final String manufacturer;

        private RomInfo(String code, String versionName, String manufacturer) {
            this.code = code;
            this.versionName = versionName;
            this.manufacturer = manufacturer;
        }

        /**
         * Serialises to {"rc":code,"rvn":versionName,"rm":manufacturer}. If the put calls fail, it
         * returns an empty string.
         */
        public String toJson() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16107, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String json = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("rc", code);
                jsonObject.put("rvn", versionName);
                jsonObject.put("rm", manufacturer);
                json = jsonObject.toString();
            } catch (JSONException e) {
            }
            return json;
        }
    }
}
