/*
 * Gathers app and device details into a string map of request parameters. buildParams asks
 * buildParamMap for a fixed set of keys, and buildParamMap fills one entry per key. The first time
 * it runs, it calls loadDeviceInfo, which caches the package name, screen size and density in this
 * singleton for later calls. The version name comes from two string resources looked up by name,
 * the locale from the default Locale, and the time fields from the device clock and zone.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ParamBuilder implements Runnable {

    /**
     * The condition is always false, so TAG is always the empty string.
     */
    private static final String TAG = 0 != 0 ? "ParamUtil" : "";
    /**
     * When set, buildParams logs the map and how long it took to build, and loadDeviceInfo logs
     * its failures.
     */
    static boolean DEBUG;
    private static ParamBuilder instance;
    /**
     * These cached values are filled by loadDeviceInfo and stay empty or 0 until its first run.
     */
    private String installerPackage = "";
    private String signatureHash = "";
    private String packageName = "";
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int screenDpi = 0;


    /**
     * Creates the instance on the first call and returns the same one afterwards, so the cached
     * device info is shared.
     */
    public static ParamBuilder getInstance() {
        if (null == instance) {
            synchronized (ParamBuilder.class) {
                instance = new ParamBuilder();
            }
        }
        return instance;
    }

    private ParamBuilder() {

    }

    /**
     * Joins the "app_version" and "app_build" string resources with a dot, e.g. "2.3" and "15"
     * give "2.3.15". If either resource is absent, getIdentifier returns 0, getString throws, and
     * null is returned.
     */
    private String getVersionName(Context context) {
        try {
            Resources resources = context.getResources();
            int versionId = resources.getIdentifier("app_version", "string", context.getPackageName());
            int buildId = resources.getIdentifier("app_build", "string", context.getPackageName());
            return context.getString(versionId) + "." + context.getString(buildId);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The body is empty, so running this as a Runnable does nothing.
     */
    @Override
    public void run() {

    }

    /**
     * Each constant selects one entry in buildParamMap, where the map keys are camelCase names
     * that differ from these constants, e.g. pkg becomes "packageName".
     */
    public enum ParamKey {
        client_id, android_id, product_id, channel_id, version_code, version_name,
        mode, manufacturer, sdk, os, network, country_code, locale,
        sigHash, pkg, width, height, densityDpi, installSource, network_int,
        locale_time, locale_zone
    }

    /**
     * 构建网络请求参数
     */
    public Map<String, String> buildParams(Context context) {
        // startTime is read only under DEBUG, to time the build.
        long startTime = 0L;
        if (DEBUG) {
            startTime = System.currentTimeMillis();
        }
        // urlEncode is false here, so the channel value goes into the map unencoded.
        Map<String, String> params = this.buildParamMap(context, false, ParamKey.client_id,
                ParamKey.product_id,
                ParamKey.channel_id,
                ParamKey.version_code,
                ParamKey.version_name,
                ParamKey.locale,
                ParamKey.pkg,
                ParamKey.width,
                ParamKey.height,
                ParamKey.densityDpi,
                ParamKey.locale_time,
                ParamKey.locale_zone
        );
        if (DEBUG) {
            Log.i(TAG, "params: " + params);
            Log.i(TAG, "build params cost=" + (System.currentTimeMillis() - startTime) + "ms");
        }
        return params;
    }

    private Map<String, String> buildParamMap(Context context, boolean urlEncode, ParamKey... paramKeys) {
        // Returns an empty map when no keys are given, and a repeated key just overwrites its own
        // entry.
        Map<String, String> map = new HashMap();
        if (paramKeys != null && paramKeys.length != 0) {
            Context appContext = context.getApplicationContext();
            StringBuilder strBuilder = new StringBuilder(256);
            // An empty packageName marks device info as not yet loaded, so the system is queried
            // only on the first call.
            if (TextUtils.isEmpty(packageName)) {
                loadDeviceInfo(context);
            }
            for (ParamKey paramKey : paramKeys) {
                switch (paramKey) {
                    case client_id:
                        map.put("clientId", LegacyInfoUtils.getAppName(appContext));
                        break;
                    case product_id:
                        map.put("pid", String.valueOf(ConfigStore.getInstance().getPid()));
                        break;
                    case channel_id:
                        String channelId = LegacyInfoUtils.getAppKey(appContext);
                        // The channel value is the only one that is ever URL-encoded, and only
                        // when urlEncode is true.
                        if (urlEncode) {
                            channelId = urlEncode(channelId);
                        }
                        String channel = channelId;
                        map.put("channelId", channel);
                        break;
                    case version_code:
                        map.put("versionCode", String.valueOf(AccessibilityPackageChecker.getVersionCode(appContext)));
                        break;
                    case version_name:
                        // Can put a null value when the version resources are missing.
                        map.put("versionName", getVersionName(appContext));
                        break;
                    case locale:
                        map.put("locale", getLocale());
                        break;
                    case pkg:
                        map.put("packageName", packageName);
                        break;
                    case width:
                        map.put("screenWidth", String.valueOf(screenWidth));
                        break;
                    case height:
                        map.put("screenHeight", String.valueOf(screenHeight));
                        break;
                    case densityDpi:
                        map.put("screenDpi", String.valueOf(screenDpi));
                        break;
                    case locale_time:
                        Calendar calendar = Calendar.getInstance();
                        Date date = calendar.getTime();
                        // Formats the local time as fourteen digits with no separators: four for
                        // the year, then two each for month, day, hour, minute and second.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        String localeTime = sdf.format(date);
                        map.put("localeTime", localeTime);
                        break;
                    case locale_zone:
                        Calendar cal = Calendar.getInstance();
                        TimeZone timeZone = cal.getTimeZone();
                        int offset = timeZone.getRawOffset();    //返回此时间区域的原始偏移量。这里是时距,返回差多少毫秒
                        // Truncates to whole minutes, e.g. a zone five and a half hours ahead
                        // gives 19800000 ms and then "330". Because this is the raw offset,
                        // daylight saving is left out.
                        map.put("localeZone", String.valueOf(TimeUnit.MINUTES.convert(offset, TimeUnit.MILLISECONDS)));
                        break;
                    // Keys with no case above, such as android_id or sdk, all write the same
                    // "default" key with an empty value.
                    default:
                        map.put("default", "");
                        break;
                }

            }
        }
        return map;
    }

    private void loadDeviceInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // packageName is set before the try, so even when the signature lookup fails the marker is
        // non-empty and loading is not retried.
        this.packageName = context.getPackageName();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. If getPackageInfo throws, the hash and installer
            // keep their previous values.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                this.signatureHash = Md5HexUtils.hashBytes(signature.toByteArray());
            }

            // Can be null when the platform has no installer recorded for the package.
            this.installerPackage = packageManager.getInstallerPackageName(this.packageName);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "err", e);
            }
        }

        // The screen metrics are read outside the try, so a failure here propagates to the caller
        // of buildParams.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.screenDpi = metrics.densityDpi;
    }

    private String getLocale() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "";
        } else {
            // E.g. English with country US gives "en_us", and a locale without a country gives a
            // trailing underscore such as "en_".
            String localeName = locale.getLanguage() + "_" + locale.getCountry();
            return localeName.toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * 将字符串进行UrlEncode编码
     */
    public static String urlEncode(String value) {
        // Returns null instead of throwing when UTF-8 is unsupported. Spaces become "+" and
        // reserved characters become percent escapes, e.g. "a b&c" gives "a+b%26c".
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = null;
        }

        return encoded;
    }


}
