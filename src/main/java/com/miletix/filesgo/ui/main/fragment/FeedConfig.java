package com.miletix.filesgo.ui.main.fragment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zenlenix.utils.DeviceIdUtils;
import com.zenlenix.utils.Md5Utils;
import com.ads.sdk.OaidHelper;
import com.ads.sdk.PropertyUtils;
import com.syvidor.applock.utils.UiUtils;
import com.miletix.filesgo.ui.main.MainSceneInit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.CloudConfig;

/**
 * Reads feed settings from the "b_d_f_n.prop" remote property file, with fallback defaults when a
 * key is absent.
 */
public class FeedConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getVideoType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43227, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) return ((Integer) patchProxyResult.result).intValue();
        return PropertyUtils.getInt("b_d_f_n.prop", "ma.fe.vi.ty", MainSceneInit.getDefaultVideoType());
    }

    public static int getNewsType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43228, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) return ((Integer) patchProxyResult.result).intValue();
        return PropertyUtils.getInt("b_d_f_n.prop", "ma.fe.ne.ty", MainSceneInit.getDefaultNewsType());
    }

    public static String getCategories() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43230, new Class[0], String.class);
        if (patchProxyResult.isSupported) return (String) patchProxyResult.result;
        // Comma-separated list, defaulting to video and news.
        return PropertyUtils.getStringOrDefault("b_d_f_n.prop", "ma.fe.co.ty", "video,news");
    }


    public static String getFeedUrl(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43231, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) return (String) patchProxyResult.result;
        String url = PropertyUtils.getString("b_d_f_n.prop", "fe.n.u");
        // A missing or empty url gives "" and never a url with device parameters only.
        if (TextUtils.isEmpty(url)) return "";
        return appendDeviceParams(url, context);
    }

    // Adds device identifiers as query parameters; returns "" on any failure
    private static String appendDeviceParams(String baseUrl, Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{baseUrl, context}, null, changeQuickRedirect, true, 43232, new Class[]{String.class, Context.class}, String.class);
        if (patchProxyResult.isSupported) return (String) patchProxyResult.result;
        Uri uri = Uri.parse(baseUrl);
        try {
            String imei = DeviceIdUtils.getImei(context);
            Uri.Builder builder = uri.buildUpon();
            if (!TextUtils.isEmpty(imei)) {
                String encryptImei = UiUtils.encryptText(imei);
                String imeiMd5 = UiUtils.encryptText(Md5Utils.md5(imei));
                if (!TextUtils.isEmpty(encryptImei))
                    builder.appendQueryParameter("im", encryptImei);
                if (!TextUtils.isEmpty(imeiMd5)) builder.appendQueryParameter("imMd5", imeiMd5);
            } else {
                String oaid = OaidHelper.getOaid();
                // "N/A" is an unusable OAID and is treated like an empty one.
                if (!TextUtils.isEmpty(oaid) && !oaid.equals("N/A")) {
                    builder.appendQueryParameter("oaid", oaid);
                    String oaidMd5 = Md5Utils.md5(oaid);
                    if (!TextUtils.isEmpty(oaidMd5))
                        builder.appendQueryParameter("oaidMd5", oaidMd5);
                }
            }
            String aid = DeviceIdUtils.getAndroidId(context);
            String encryptAid = UiUtils.encryptText(aid);
            if (!TextUtils.isEmpty(encryptAid)) builder.appendQueryParameter("aid", encryptAid);
            return builder.build().toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getPositionId() {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43233, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) return ((Long) patchProxyResult.result).longValue();

        try {
            // A stored value that is not numeric gives 0, not the default.
            return Long.parseLong(PropertyUtils.getStringOrDefault("b_d_f_n.prop", "ks.fe.pos", "5045000001"));
        } catch (Exception e) {
            return 0;
        }
    }


    public static String getAdPlacement() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43234, new Class[0], String.class);
        if (patchProxyResult.isSupported) return (String) patchProxyResult.result;
        try {
            // If the reader throws, the result is "" rather than the MainSceneInit default.
            return CloudConfig.getString("b_d_f_n.prop", "pl.fe.ad", MainSceneInit.feedAdPlacement);
        } catch (Exception e) {
        }
        return "";
    }


    public static String getAdPlacementName() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43235, new Class[0], String.class);
        if (patchProxyResult.isSupported) return (String) patchProxyResult.result;
        try {
            return CloudConfig.getString("b_d_f_n.prop", "pl.fe.na.ad", MainSceneInit.feedNativeAdPlacement);
        } catch (Exception e) {
        }
        return "";
    }
}
