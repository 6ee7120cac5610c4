package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Per-field state (package name, screen metrics) is filled lazily on first build and reused by
 * later builds.
 */
public class QueryParamBuilder implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String packageName = "";
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int screenDpi = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private String versionName = "";

    private QueryParamBuilder() {
    }

    private static QueryParamBuilder instance = null;

    public static QueryParamBuilder getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16142, new Class[0], QueryParamBuilder.class);
        if (result.isSupported) {
            return (QueryParamBuilder) result.result;
        }
        // The null check is outside the lock and is not repeated inside it, so two threads can
        // each create an instance; instance is also not volatile.
        if (instance == null) {
            synchronized (QueryParamBuilder.class) {
                instance = new QueryParamBuilder();
            }
        }
        return instance;
    }

    public static String urlEncode(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 16143, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    @Deprecated
    public static void setCustomParam(String... params) {
        // Throws ArrayIndexOutOfBoundsException when called with no arguments. The first value
        // becomes the productId used by the deprecated builders.
        customParam = params[0];
    }

    public enum ParamKey {
        client_id, android_id, product_id, channel_id, version_code, version_name, mode, manufacturer, sdk, os, network, country_code, locale, sigHash, pkg, width, height, densityDpi, installSource, network_int, localTime, timezoneOffset;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private void initScreenInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16146, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        context.getPackageManager();
        this.packageName = context.getPackageName();
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // getMetrics reports the app's usable display area, which can be smaller than the physical
        // screen because of system bars.
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.screenDpi = displayMetrics.densityDpi;
    }

    @Deprecated
    private static String customParam = "";

    private String getLocaleString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16147, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Locale locale = Locale.getDefault();
        String localeName = "";
        if (locale == null) {
            return localeName;
        }
        // Produces, for example, "en_US", which is then lowered to "en_us". A locale with no
        // country gives "en_", which becomes "en_".
        localeName = locale.getLanguage() + "_" + locale.getCountry();
        try {
            return localeName.toLowerCase(Locale.ENGLISH);
        } catch (NoSuchFieldError unused) {
            return "";
        }
    }

    private String getVersionName(Context context) {
        // Always returns the field's initial empty string, because nothing shown assigns
        // versionName.
        return this.versionName;
    }

    /**
     * 按给定的参数键依次拼接查询参数，每项以&开头
     */
    private String buildQueryString(Context context, boolean encodeChannel, String clientId, String channelId, String productId, ParamKey... paramKeys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(encodeChannel ? (byte) 1 : (byte) 0), clientId, channelId, productId, paramKeys}, this, changeQuickRedirect, false, 16151, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, String.class, ParamKey[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty key list, or a null context, yields "" rather than a partial string.
        if (paramKeys != null) {
            if (paramKeys.length != 0) {
                if (context == null) {
                    return "";
                }
                Context applicationContext = context.getApplicationContext();
                StringBuilder sb = new StringBuilder(256);
                // An empty packageName means initScreenInfo has not run yet; it fills package name
                // and screen metrics together.
                if (TextUtils.isEmpty(this.packageName)) {
                    initScreenInfo(context);
                }
                int length = paramKeys.length;
                for (int i = 0; i < length; i++) {
                    ParamKey paramKey = paramKeys[i];
                    // Output order follows the key array order. A repeated key is appended again,
                    // and keys without a case (for example network_int) add nothing.
                    switch (paramKey) {
                        case client_id:
                            sb.append("&clientId=");
                            // Values are appended raw except the channel id; a null argument
                            // appears as the text "null".
                            sb.append(clientId);
                            break;
                        case android_id:
                            sb.append("&androidId=");
                            sb.append("");
                            break;
                        case product_id:
                            sb.append("&pid=");
                            sb.append(productId);
                            break;
                        case channel_id:
                            sb.append("&channelId=");
                            // Channel is URL-encoded only on request; urlEncode returns null for
                            // unsupported encodings and throws NullPointerException on null input.
                            sb.append(encodeChannel ? urlEncode(channelId) : channelId);
                            break;
                        case version_code:
                            sb.append("&versionCode=");
                            sb.append(String.valueOf(AppContext.getVersionCode()));
                            break;
                        case version_name:
                            sb.append("&versionName=");
                            sb.append(getVersionName(applicationContext));
                            break;
                        case mode:
                            sb.append("&model=");
                            sb.append("");
                            break;
                        case network:
                            sb.append("&net=");
                            sb.append("");
                            break;
                        case manufacturer:
                            sb.append("&manufacturer=");
                            sb.append("");
                            break;
                        case sdk:
                            sb.append("&sdk=");
                            sb.append("");
                            break;
                        case os:
                            sb.append("&os=");
                            sb.append("");
                            break;
                        case country_code:
                            sb.append("&ccode=");
                            sb.append(CarrierInfo.getSimRegion(applicationContext));
                            break;
                        case locale:
                            sb.append("&locale=");
                            sb.append(getLocaleString());
                            break;
                        case sigHash:
                            sb.append("&sigHash=");
                            sb.append("");
                            break;
                        case pkg:
                            sb.append("&packageName=");
                            sb.append(this.packageName);
                            break;
                        case width:
                            sb.append("&screenWidth=");
                            sb.append(this.screenWidth);
                            break;
                        case height:
                            sb.append("&screenHeight=");
                            sb.append(this.screenHeight);
                            break;
                        case densityDpi:
                            sb.append("&screenDpi=");
                            sb.append(this.screenDpi);
                            break;
                        case installSource:
                            sb.append("&installSource=");
                            sb.append("");
                            break;
                        case localTime:
                            sb.append("&localTime=");
                            sb.append(this.dateFormat.format(new Date()));
                            break;
                        case timezoneOffset:
                            sb.append("&localZone=");
                            // The offset is expressed in minutes, so UTC+8 gives 480.
                            sb.append((int) TimeZoneUtils.getZoneOffset(TimeUnit.MINUTES));
                            break;
                        default:
                            break;
                    }
                }
                return sb.toString();
            }
        }
        return "";
    }

    @Override
    public void run() {

    }

    private void initDefaults() {
    }

    /**
     * add为true时去掉开头的&，否则确保以&开头
     */
    private String applyAmpersand(String params, boolean add) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16150, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(params))
            return params;
        // Despite its name, add=true strips a leading '&' ("&a=1" becomes "a=1"), while add=false
        // prepends one when it is absent.
        if (add) {
            if (params.startsWith("&"))
                return params.substring(1);
        } else {
            if (!params.startsWith("&"))
                return "&" + params;
        }
        return params;
    }

    @Deprecated
    public String buildDefaultParams(Context context) {
        return this.buildParams(context, AppContext.getAppId(), AppContext.getDeviceId());
    }

    @Deprecated
    public String buildParams(Context context, String clientId, String androidId) {
        initDefaults();
        return buildParamsWithProduct(context, clientId, androidId, customParam);
    }

    public String buildParamsWithProduct(Context context, String clientId, String androidId, String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, clientId, androidId, productId}, this, changeQuickRedirect, false, 16144, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Passes androidId into the channelId slot, unencoded; the android_id key itself always
        // writes an empty value. The leading '&' is then stripped.
        return applyAmpersand(buildQueryString(context, false, clientId, androidId, productId, ParamKey.client_id, ParamKey.android_id, ParamKey.product_id, ParamKey.channel_id, ParamKey.version_code, ParamKey.version_name, ParamKey.mode, ParamKey.manufacturer, ParamKey.sdk, ParamKey.os, ParamKey.network, ParamKey.country_code, ParamKey.locale, ParamKey.sigHash, ParamKey.pkg, ParamKey.width, ParamKey.height, ParamKey.densityDpi, ParamKey.installSource, ParamKey.localTime, ParamKey.timezoneOffset), true);
    }

    @Deprecated
    public String buildEncryptedParams(Context context) {
        return buildEncryptedParams(context, AppContext.getAppId(), AppContext.getDeviceId());
    }

    @Deprecated
    public String buildEncryptedParams(Context context, String clientId, String androidId) {
        initDefaults();
        return buildEncryptedParamsWithProduct(context, clientId, androidId, customParam);
    }

    public String buildEncryptedParamsWithProduct(Context context, String clientId, String androidId, String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, clientId, androidId, productId}, this, changeQuickRedirect, false, 16153, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The plain query string is built first, then DES-encrypted with the key from hashEmpty,
        // Base64-encoded by CryptoUtils.base64Encode, and finally URL-encoded for transport.
        String params = buildParamsWithProduct(context, clientId, androidId, productId);
        String escape = FileNames.hashEmpty();
        byte[] crypt = CryptoUtils.desEncrypt(params, escape);
        String encoded = CryptoUtils.base64Encode(crypt);
        try {
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (Exception e) {
            // Any failure in the final encoding step yields "" rather than null.
            return "";
        }
    }
}
