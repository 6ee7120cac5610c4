package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.lorvaria.mediation.am.flatbuffer.InletRequest;
import org.lorvaria.mediation.openapi.HulkSdk;
import org.obvabex.common.net.NetworkUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects app, device and network details into JSON, wraps them as a FlatBuffer string and
 * encodes the bytes for an ad request.
 */
public class RequestBuilder {

    private static volatile String cachedTags;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getAdSdkVersion() {
        return "1";
    }

    /**
     * Returns null if building or encoding throws; callers must allow a null body.
     */
    public static byte[] buildRequestBody(String adCfgId, String reqId) {
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adCfgId, reqId}, (Object) null, changeQuickRedirect, true, 7721, clsArr, byte[].class);

        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        byte[] resultBytes = null;
        try {
            // buildRequestJson returns null without an application context, which makes toString
            // throw here and the whole result null.
            JSONObject jsonObject = buildRequestJson(adCfgId, reqId);
            String text = jsonObject.toString();
            FlatBufferBuilder builder = new FlatBufferBuilder();
            int text0 = builder.createString(text);
            builder.finish(InletRequest.createInletRequest(builder, text0));
            byte[] flatBytes = builder.sizedByteArray();
            // The flat buffer is encoded with the fixed key byte 81; the receiving side must use
            // the same key.
            resultBytes = new DeflateEncoder(flatBytes).encode((byte) 81);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    public static boolean isAdEnabled() {
        Class[] clsArr = new Class[0];
        boolean z = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7722, clsArr, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // getOptions may be null before the SDK is set up, which counts as not in test mode.
        if (HulkSdk.getOptions() != null) {
            z = HulkSdk.getOptions().isTestMode();
        }
        return z;
    }

    private static String getGaid() {
        return AdvertisingIdClient.advertisingId;
    }

    private static String getVersionCode(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7723, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getVersionCode(context);
    }

    private static String getPackageName(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7724, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return context.getPackageName();
    }

    private static String getScreenWidth(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7725, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().widthPixels;
    }

    private static String getScreenHeight(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7726, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().heightPixels;
    }

    private static String getScreenDpi(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7727, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    private static String getInstallTime(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7730, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getPackageFirstInstallTime(context, context.getPackageName());
    }

    private static String getUpdateTime(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7731, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getPackageLastUpdateTime(context, context.getPackageName());
    }

    private static String getLocale() {
        Class[] clsArr = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7732, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return Locale.getDefault().toString();
    }

    private static String getInstallerPackageName2(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7733, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String str = "";
        try {
            // A platform failure yields an empty string; the call itself may still return null for
            // sideloaded apps.
            return context.getPackageManager().getInstallerPackageName(getPackageName(context));
        } catch (Exception e) {
            return str;
        }
    }

    private static String getDeviceId() {
        Class[] clsArr = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7734, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return DeviceIds.getDeviceId();
    }

    private static String getSimMcc(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7735, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String simOperator = CarrierInfo.getSimOperator(context);
        // Only a 5-character operator is split, e.g. "31026" gives MCC "310" and MNC "26"; 6-digit
        // operators yield empty strings.
        if (simOperator == null || simOperator.length() != 5) {
            return "";
        }
        return simOperator.substring(0, 3);
    }

    private static String getSimMnc(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7736, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String simOperator = CarrierInfo.getSimOperator(context);
        if (simOperator == null || simOperator.length() != 5) {
            return "";
        }
        return simOperator.substring(3, 5);
    }

    private static String getOaid() {
        Class[] clsArr = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7737, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return OaidHelper.getOaid();
    }

    public static String getTimeZone() {
        Class[] clsArr = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7739, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Offset in minutes, e.g. UTC+5:30 gives "330".
        return "" + TimeZoneUtils.getZoneOffset(TimeUnit.MINUTES);
    }

    public static String getNetworkType(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7740, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Known classes pass through as their own number; -1 maps to "1" and anything unrecognised
        // to "0".
        byte netType = NetworkUtils.getNetworkClass(context);
        if (netType == -1) {
            return "1";
        }
        if (netType == 2) {
            return "2";
        }
        if (netType == 3) {
            return "3";
        }
        if (netType == 4) {
            return "4";
        }
        if (netType == 8) {
            return "8";
        }
        if (netType == 9) {
            return "9";
        }
        return "0";
    }

    private static String getTags(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7741, clsArr, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (context == null) {
            return "";
        }
        // Double-checked lookup: the volatile field is read without the lock and re-checked
        // inside, so the SDK list is read once. An empty result keeps retrying on each call.
        if (TextUtils.isEmpty(cachedTags)) {
            // Locks on an interned string literal, so any other code synchronizing on the same
            // literal shares this lock.
            synchronized ("LOCK_SYNC_TAGS") {
                if (TextUtils.isEmpty(cachedTags)) {
                    List sdkList = LegacyInfoUtils.getSdkList(context);
                    if (sdkList != null) {
                        // Only the first entry of the SDK list is used; an empty non-null list
                        // throws here.
                        cachedTags = (String) sdkList.get(0);
                    }
                }
            }
        }
        return cachedTags;
    }

    public static int getOrientation(Context context) {
        Class[] clsArr = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7742, clsArr, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = context.getResources().getConfiguration().orientation;
        // Configuration value 2 is landscape, reported as 1; portrait and undefined report 0.
        if (i == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns null without an application context; JSON errors are swallowed and the object built
     * so far is returned.
     */
    private static JSONObject buildRequestJson(String adCfgId, String reqId) {
        Class[] clsArr = {String.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adCfgId, reqId}, (Object) null, changeQuickRedirect, true, 7743, clsArr, JSONObject.class);
        if (patchProxyResult.isSupported) {
            return (JSONObject) patchProxyResult.result;
        }
        Context  appContext = AppContext.getAppContext();
        if (appContext == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            String gaid = getGaid();
            // gaid is left out entirely when unknown rather than sent empty.
            if (!TextUtils.isEmpty(gaid)) {
                jSONObject.putOpt("gaid", gaid);
            }
            jSONObject.putOpt("cid", LegacyInfoUtils.getChannel(appContext));
            jSONObject.putOpt("request_id", reqId);
            jSONObject.putOpt("os_type", "1");
            jSONObject.putOpt("sdk_level", Build.VERSION.SDK_INT + "");
            jSONObject.putOpt("os_version", Build.VERSION.RELEASE + "");
            jSONObject.putOpt("model", Build.MODEL);
            jSONObject.putOpt("manufacturer", Build.BRAND);
            jSONObject.putOpt("screen_width", getScreenWidth(appContext));
            jSONObject.putOpt("screen_height", getScreenHeight(appContext));
            jSONObject.putOpt("screen_dpi", getScreenDpi(appContext));
            jSONObject.putOpt("network_type", getNetworkType(appContext));
            jSONObject.putOpt("orientation", getOrientation(appContext));
            jSONObject.putOpt("locale", getLocale());
            jSONObject.putOpt("client_time", System.currentTimeMillis());
            jSONObject.putOpt("local_zone", getTimeZone());
            jSONObject.putOpt("channel_id", AppContext.getDeviceId());
            jSONObject.putOpt("version_code", getVersionCode(appContext));
            jSONObject.putOpt("version_name", AppContext.getProcessName());
            jSONObject.putOpt("package_name", getPackageName(appContext));
            jSONObject.putOpt("installer_source", getInstallerPackageName2(appContext));
            jSONObject.putOpt("install_time", getInstallTime(appContext));
            jSONObject.putOpt("update_time", getUpdateTime(appContext));
            // getTags is called twice; after the first call the value comes from the cache.
            if (!TextUtils.isEmpty(getTags(appContext))) {
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(getTags(appContext));
                jSONObject.put("tags", jSONArray);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(!AdvertisingIdClient.limitAdTracking ? 0 : 1);
            // The key spelling, including the hyphen, is part of the wire format.
            jSONObject.putOpt("isLimitadTrack-ing", sb.toString());
            if (HulkSdk.getOptions() != null) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("");
                sb1.append(!HulkSdk.getOptions().isCoppaEnabled() ? 0 : 1);
                jSONObject.putOpt("COPPA", sb1.toString());
            }
            jSONObject.putOpt("ad_pid", adCfgId);
            jSONObject.putOpt("ad_sdk_version", getAdSdkVersion());
            jSONObject.putOpt("resource_type", "1");
            jSONObject.putOpt("ad_test", !isAdEnabled() ? "0" : "1");
            // Location, carrier and device ids go into a separate object that is encoded into the
            // "sid" field rather than sent as plain fields.
            JSONObject jSONObject2 = new JSONObject();
            GeoPoint instance = GeoPoint.getInstance(AppContext.getAppContext());
            if (instance != null) {
                double d = instance.latitude;
                double d2 = instance.longitude;
                jSONObject2.putOpt("geo_lat", d);
                jSONObject2.putOpt("geo_lon", d2);
            }
            if (CarrierInfo.hasSim(AppContext.getAppContext())) {
                String simRegion = CarrierInfo.getSimRegion(AppContext.getAppContext());
                if (!TextUtils.isEmpty(simRegion)) {
                    jSONObject2.putOpt("sim_ccode", simRegion);
                }
                String simMcc = getSimMcc(appContext);
                if (!TextUtils.isEmpty(simMcc)) {
                    jSONObject2.putOpt("sim_mcc", simMcc);
                }
                String simMnc = getSimMnc(appContext);
                if (!TextUtils.isEmpty(simMnc)) {
                    jSONObject2.putOpt("sim_mnc", simMnc);
                }
            }
            // From API 29 the OAID is sent instead of the device id; a device id of "-1" counts as
            // absent.
            if (Build.VERSION.SDK_INT >= 29) {
                String oaid = getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    jSONObject2.putOpt("dev_oaid", oaid);
                }
            } else {
                String deviceId = getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.equals(deviceId, "-1")) {
                    jSONObject2.putOpt("dev_id", getDeviceId());
                }
            }
            String androidId = DeviceIdReader.getAndroidId(AppContext.getAppContext());
            if (!TextUtils.isEmpty(androidId)) {
                jSONObject2.putOpt("android_id", androidId);
            }
            String jSONObject3 = jSONObject2.toString();
            // The nested object always serializes to at least "{}", so sid is always present.
            if (!TextUtils.isEmpty(jSONObject3)) {
                jSONObject.putOpt("sid", Base64Utils.encodeString(jSONObject3));
            }
        } catch (JSONException unused) {
        }
        return jSONObject;
    }
}
