package com.ads.sdk;

import android.content.Context;
import android.content.res.Configuration;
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
        Class[] paramTypes = {String.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adCfgId, reqId}, (Object) null, changeQuickRedirect, true, 7721, paramTypes, byte[].class);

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
            int textOffset = builder.createString(text);
            builder.finish(InletRequest.createInletRequest(builder, textOffset));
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
        Class[] paramTypes = new Class[0];
        boolean testMode = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7722, paramTypes, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // getOptions may be null before the SDK is set up, which counts as not in test mode.
        if (HulkSdk.getOptions() != null) {
            testMode = HulkSdk.getOptions().isTestMode();
        }
        return testMode;
    }

    private static String getGaid() {
        return AdvertisingIdClient.advertisingId;
    }

    private static String getVersionCode(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7723, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getVersionCode(context);
    }

    private static String getPackageName(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7724, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return context.getPackageName();
    }

    private static String getScreenWidth(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7725, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().widthPixels;
    }

    private static String getScreenHeight(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7726, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().heightPixels;
    }

    private static String getScreenDpi(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7727, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    private static String getInstallTime(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7730, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getPackageFirstInstallTime(context, context.getPackageName());
    }

    private static String getUpdateTime(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7731, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return "" + ApkUtils.getPackageLastUpdateTime(context, context.getPackageName());
    }

    private static String getLocale() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7732, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return Locale.getDefault().toString();
    }

    private static String getInstallerPackageName2(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7733, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String emptyName = "";
        try {
            // A platform failure yields an empty string; the call itself may still return null for
            // sideloaded apps.
            return context.getPackageManager().getInstallerPackageName(getPackageName(context));
        } catch (Exception e) {
            return emptyName;
        }
    }

    private static String getDeviceId() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7734, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return DeviceIds.getDeviceId();
    }

    private static String getSimMcc(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7735, paramTypes, String.class);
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
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7736, paramTypes, String.class);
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
        Class[] paramTypes = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7737, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return OaidHelper.getOaid();
    }

    public static String getTimeZone() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 7739, paramTypes, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Offset in minutes, e.g. UTC+5:30 gives "330".
        return "" + TimeZoneUtils.getZoneOffset(TimeUnit.MINUTES);
    }

    public static String getNetworkType(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7740, paramTypes, String.class);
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
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7741, paramTypes, String.class);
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
        Class[] paramTypes = {Context.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 7742, paramTypes, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int configOrientation = context.getResources().getConfiguration().orientation;
        // Landscape is reported as 1; portrait and undefined report 0.
        if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns null without an application context; JSON errors are swallowed and the object built
     * so far is returned.
     */
    private static JSONObject buildRequestJson(String adCfgId, String reqId) {
        Class[] paramTypes = {String.class, String.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{adCfgId, reqId}, (Object) null, changeQuickRedirect, true, 7743, paramTypes, JSONObject.class);
        if (patchProxyResult.isSupported) {
            return (JSONObject) patchProxyResult.result;
        }
        Context  appContext = AppContext.getAppContext();
        if (appContext == null) {
            return null;
        }
        JSONObject requestJson = new JSONObject();
        try {
            String gaid = getGaid();
            // gaid is left out entirely when unknown rather than sent empty.
            if (!TextUtils.isEmpty(gaid)) {
                requestJson.putOpt("gaid", gaid);
            }
            requestJson.putOpt("cid", LegacyInfoUtils.getChannel(appContext));
            requestJson.putOpt("request_id", reqId);
            requestJson.putOpt("os_type", "1");
            requestJson.putOpt("sdk_level", Build.VERSION.SDK_INT + "");
            requestJson.putOpt("os_version", Build.VERSION.RELEASE + "");
            requestJson.putOpt("model", Build.MODEL);
            requestJson.putOpt("manufacturer", Build.BRAND);
            requestJson.putOpt("screen_width", getScreenWidth(appContext));
            requestJson.putOpt("screen_height", getScreenHeight(appContext));
            requestJson.putOpt("screen_dpi", getScreenDpi(appContext));
            requestJson.putOpt("network_type", getNetworkType(appContext));
            requestJson.putOpt("orientation", getOrientation(appContext));
            requestJson.putOpt("locale", getLocale());
            requestJson.putOpt("client_time", System.currentTimeMillis());
            requestJson.putOpt("local_zone", getTimeZone());
            requestJson.putOpt("channel_id", AppContext.getDeviceId());
            requestJson.putOpt("version_code", getVersionCode(appContext));
            requestJson.putOpt("version_name", AppContext.getProcessName());
            requestJson.putOpt("package_name", getPackageName(appContext));
            requestJson.putOpt("installer_source", getInstallerPackageName2(appContext));
            requestJson.putOpt("install_time", getInstallTime(appContext));
            requestJson.putOpt("update_time", getUpdateTime(appContext));
            // getTags is called twice; after the first call the value comes from the cache.
            if (!TextUtils.isEmpty(getTags(appContext))) {
                JSONArray tagsArray = new JSONArray();
                tagsArray.put(getTags(appContext));
                requestJson.put("tags", tagsArray);
            }
            StringBuilder limitTrackingFlag = new StringBuilder();
            limitTrackingFlag.append("");
            limitTrackingFlag.append(!AdvertisingIdClient.limitAdTracking ? 0 : 1);
            // The key spelling, including the hyphen, is part of the wire format.
            requestJson.putOpt("isLimitadTrack-ing", limitTrackingFlag.toString());
            if (HulkSdk.getOptions() != null) {
                StringBuilder coppaFlag = new StringBuilder();
                coppaFlag.append("");
                coppaFlag.append(!HulkSdk.getOptions().isCoppaEnabled() ? 0 : 1);
                requestJson.putOpt("COPPA", coppaFlag.toString());
            }
            requestJson.putOpt("ad_pid", adCfgId);
            requestJson.putOpt("ad_sdk_version", getAdSdkVersion());
            requestJson.putOpt("resource_type", "1");
            requestJson.putOpt("ad_test", !isAdEnabled() ? "0" : "1");
            // Location, carrier and device ids go into a separate object that is encoded into the
            // "sid" field rather than sent as plain fields.
            JSONObject sidJson = new JSONObject();
            GeoPoint geoPoint = GeoPoint.getInstance(AppContext.getAppContext());
            if (geoPoint != null) {
                double lat = geoPoint.latitude;
                double lon = geoPoint.longitude;
                sidJson.putOpt("geo_lat", lat);
                sidJson.putOpt("geo_lon", lon);
            }
            if (CarrierInfo.hasSim(AppContext.getAppContext())) {
                String simRegion = CarrierInfo.getSimRegion(AppContext.getAppContext());
                if (!TextUtils.isEmpty(simRegion)) {
                    sidJson.putOpt("sim_ccode", simRegion);
                }
                String simMcc = getSimMcc(appContext);
                if (!TextUtils.isEmpty(simMcc)) {
                    sidJson.putOpt("sim_mcc", simMcc);
                }
                String simMnc = getSimMnc(appContext);
                if (!TextUtils.isEmpty(simMnc)) {
                    sidJson.putOpt("sim_mnc", simMnc);
                }
            }
            // From API 29 the OAID is sent instead of the device id; a device id of "-1" counts as
            // absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String oaid = getOaid();
                if (!TextUtils.isEmpty(oaid)) {
                    sidJson.putOpt("dev_oaid", oaid);
                }
            } else {
                String deviceId = getDeviceId();
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.equals(deviceId, "-1")) {
                    sidJson.putOpt("dev_id", getDeviceId());
                }
            }
            String androidId = DeviceIdReader.getAndroidId(AppContext.getAppContext());
            if (!TextUtils.isEmpty(androidId)) {
                sidJson.putOpt("android_id", androidId);
            }
            String sidText = sidJson.toString();
            // The nested object always serializes to at least "{}", so sid is always present.
            if (!TextUtils.isEmpty(sidText)) {
                requestJson.putOpt("sid", Base64Utils.encodeString(sidText));
            }
        } catch (JSONException unused) {
        }
        return requestJson;
    }
}
