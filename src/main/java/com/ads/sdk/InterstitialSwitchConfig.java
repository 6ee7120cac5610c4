package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * Lazy singleton that reads ad switches and per-placement strings from the ba_in_ad.prop asset.
 */
public class InterstitialSwitchConfig {
    private static InterstitialSwitchConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private InterstitialSwitchConfig() {
    }

    public static InterstitialSwitchConfig getInstance() {
        // Robust hook for a static method, hence the null target and the true static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34650, new Class[0], InterstitialSwitchConfig.class);
        if (result.isSupported) {
            return (InterstitialSwitchConfig) result.result;
        } else if (instance == null) {
            synchronized (InterstitialSwitchConfig.class) {
                if (instance == null) {
                    instance = new InterstitialSwitchConfig();
                }
            }
        }
        return instance;
    }

    public boolean isInterstitialEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34651, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Defaults to "1", so interstitials are enabled when the key is absent.
        String isInterstitialEnabled = AppContext.getAssetProperty("ba_in_ad.prop", "in_re_in_e", "1");
        return TextUtils.equals("1", isInterstitialEnabled);
    }

    public boolean isNativeAdEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34652, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Defaults to "0", so native ads are off unless the key is set to exactly "1".
        String isNativeAdEnabled = AppContext.getAssetProperty("ba_in_ad.prop", "n_s_a_e", "0");
        return TextUtils.equals("1", isNativeAdEnabled);
    }

    public boolean isPositionEnabled(int placementId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(placementId)}, this, changeQuickRedirect, false, 34653, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // For example, "3,5" enables placements 3 and 5; entries are matched exactly, so " 5" with
        // a space does not match 5.
        String isEnabled = AppContext.getAssetProperty("ba_in_ad.prop", "n_ba_ho_in_e", "0");
        boolean enabled = false;
        // "1" enables every position; otherwise the value is a comma-separated list of enabled ids
        if (TextUtils.equals("1", isEnabled)) {
            enabled = true;
        } else {
            try {
                // Any exception is ignored and the placement stays disabled.
                String[] containList = isEnabled.split(",");
                enabled = Arrays.asList(containList).contains(String.valueOf(placementId));
            } catch (Exception e) {
            }
        }
        return enabled;
    }

    public boolean isExitAppAdEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34654, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Defaults to "1", so exit-app ads are enabled when the key is absent.
        String isExitAppAdEnabled = AppContext.getAssetProperty("ba_in_ad.prop", "ex_app_in_e", "1");
        return TextUtils.equals("1", isExitAppAdEnabled);
    }

    /**
     * Maps placement ids 2 to 19 to position keys; 15 and 16 share the wifi key.
     */
    public String getPositionConfig(int placementId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(placementId)}, this, changeQuickRedirect, false, 34655, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key = "";
        switch (placementId) {
            case 2:
                key = "ba_ho_in_pos_bo";
                break;
            case 3:
                key = "ba_ho_in_pos_ru";
                break;
            case 4:
                key = "ba_ho_in_pos_cp";
                break;
            case 5:
                key = "ba_ho_in_pos_no";
                break;
            case 6:
                key = "ba_ho_in_pos_fs";
                break;
            case 7:
                key = "ba_ho_in_pos_po";
                break;
            case 8:
                key = "ba_ho_in_pos_vir";
                break;
            case 9:
                key = "ex_ap_in_pos";
                break;
            case 10:
                key = "ba_ho_in_pos_we";
                break;
            case 11:
                key = "ba_ho_in_pos_qq";
                break;
            case 12:
                key = "ba_ho_in_pos_vid";
                break;
            case 13:
                key = "ba_ho_in_pos_im";
                break;
            case 14:
                key = "ba_ho_in_pos_net_speed";
                break;
            case 15:
            case 16:
                key = "ba_ho_in_pos_wifi";
                break;
            case 17:
                key = "ba_ho_in_pos_file_manager";
                break;
            case 18:
                key = "ba_ho_in_pos_img_manager";
                break;
            case 19:
                key = "ba_ho_in_pos_rest_assured_clean";
                break;
        }
        // Unmapped ids, such as 0, 1 or anything above 19, return "" without reading the asset.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return AppContext.getAssetProperty("ba_in_ad.prop", key, "");
    }

    /**
     * Uses the same id mapping as getPositionConfig, with _str_ keys in place of _pos_; both
     * switches must be kept in step.
     */
    public String getStrategyConfig(int placementId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(placementId)}, this, changeQuickRedirect, false, 34656, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key = "";
        switch (placementId) {
            case 2:
                key = "ba_ho_in_str_bo";
                break;
            case 3:
                key = "ba_ho_in_str_ru";
                break;
            case 4:
                key = "ba_ho_in_str_cp";
                break;
            case 5:
                key = "ba_ho_in_str_no";
                break;
            case 6:
                key = "ba_ho_in_str_fs";
                break;
            case 7:
                key = "ba_ho_in_str_po";
                break;
            case 8:
                key = "ba_ho_in_str_vir";
                break;
            case 9:
                key = "ex_ap_in_str";
                break;
            case 10:
                key = "ba_ho_in_str_we";
                break;
            case 11:
                key = "ba_ho_in_str_qq";
                break;
            case 12:
                key = "ba_ho_in_str_vid";
                break;
            case 13:
                key = "ba_ho_in_str_im";
                break;
            case 14:
                key = "ba_ho_in_str_net_speed";
                break;
            case 15:
            case 16:
                key = "ba_ho_in_str_wifi";
                break;
            case 17:
                key = "ba_ho_in_str_file_manager";
                break;
            case 18:
                key = "ba_ho_in_str_img_manager";
                break;
            case 19:
                key = "ba_ho_in_str_rest_assured_clean";
                break;
        }
        // Unknown placement ids give "" and never reach the asset lookup.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // A missing key also gives "", so callers cannot tell it apart from an unmapped id.
        return AppContext.getAssetProperty("ba_in_ad.prop", key, "");
    }
}
