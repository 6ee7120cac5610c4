/*
 * Builds a String map of app and device attributes that DescQuerySync sends as its query body.
 * getParams() chooses a fixed set of ParamKey values and buildParams() turns each one into a named
 * entry. The package name, signing hash, installer and screen metrics are read once by
 * initDeviceInfo() and kept in instance fields, while the locale, time and time-zone values are
 * read fresh on every call. One shared instance comes from getInstance().
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceParams implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance() and reused after that, so the cached device fields are read
     * at most once per instance.
     */
    public static DeviceParams instance = null;

    /**
     * These fields are filled by initDeviceInfo(). An empty packageName signals that they have not
     * been read yet.
     */
    public String installSource = "";
    public String sigHash = "";
    public String packageName = "";
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int screenDpi = 0;

    public static DeviceParams getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5065, new Class[0],
                DeviceParams.class);
        if (result.isSupported) {
            return (DeviceParams) result.result;
        }
        if (instance == null) {
            synchronized (DeviceParams.class) {
                instance = new DeviceParams();
            }
        }
        return instance;
    }

    /**
     * Selects which attributes buildParams emits. Keys without a case in buildParams all fall
     * through to its default branch.
     */
    public enum ParamKey {
        client_id, android_id,
        product_id,
        channel_id,
        version_code,
        version_name,
        mode,
        manufacturer,
        sdk,
        os,
        network,
        country_code,
        locale,
        sigHash,
        pkg,
        width,
        height,
        densityDpi,
        installSource,
        network_int,
        locale_time,
        locale_zone;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Returns a new map per call, with one entry per handled key. encode only affects channelId,
     * which is URL-encoded when true.
     */
    private Map<String, String> buildParams(Context context, boolean encode, ParamKey... keys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(encode ? (byte) 1 : (byte) 0), keys}, this, changeQuickRedirect, false, 5067,
                new Class[]{Context.class, boolean.class, ParamKey[].class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, String> map = new HashMap<>();
        // With no keys, the empty map is returned before any device information is read.
        if (keys == null || keys.length == 0) {
            return map;
        }
        Context appContext = context.getApplicationContext();
        // The first call with keys reads the package, signature, installer and screen data; later
        // calls reuse the cached values.
        if (TextUtils.isEmpty(this.packageName)) {
            initDeviceInfo(context);
        }
        for (ParamKey key : keys) {
            switch (key) {
                case client_id:
                    map.put("clientId", AppContext.getAppId());
                    break;

                case product_id:
                    map.put("pid", String.valueOf(ConfigStore.getInstance().getPid()));
                    break;

                case channel_id:
                    String channelId = AppContext.getDeviceId();
                    if (encode) {
                        channelId = urlEncode(channelId);
                    }
                    map.put("channelId", channelId);
                    break;

                case version_code:
                    map.put("versionCode", String.valueOf(AppContext.getVersionCode()));
                    break;

                case version_name:
                    // The versionName entry takes its value from getProcessName(), which returns
                    // AppContext.getProcessName().
                    map.put("versionName", getProcessName(appContext));
                    break;

                case locale_zone:
                    int zoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();
                    // The raw offset excludes daylight saving and is turned into minutes. For
                    // example, 19800000 ms gives "330" and 0 gives "0".
                    String zoneTime = String.valueOf(TimeUnit.MINUTES.convert(zoneOffset, TimeUnit.MILLISECONDS));
                    map.put("localeZone", zoneTime);
                    break;

                case locale_time:
                    Date date = Calendar.getInstance().getTime();
                    // This yields a 14-digit local timestamp running from year to second, in the
                    // device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String time = sdf.format(date);
                    map.put("localeTime", time);
                    break;

                case locale:
                    map.put("local", getLocaleString());
                    break;

                case pkg:
                    map.put("packageName", this.packageName);
                    break;

                case width:
                    map.put("screenWidth", String.valueOf(this.screenWidth));
                    break;

                case height:
                    map.put("screenHeight", String.valueOf(this.screenHeight));
                    break;

                case densityDpi:
                    map.put("screenDpi", String.valueOf(this.screenDpi));
                    break;

                default:
                    // Every unhandled key writes the same "default" entry with an empty value, so
                    // several of them collapse into one entry.
                    map.put("default", "");
                    break;
            }
        }

        return map;
    }

    private String getLocaleString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5069, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "";
        }

        String lang = locale.getLanguage();
        String country = locale.getCountry();

        // The result is language and country joined by an underscore and lower-cased. For example,
        // language "en" and country "US" give "en_us", and a locale with no country gives "en_".
        return (lang + "_" + country).toLowerCase(Locale.ENGLISH);
    }

    private String getProcessName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5066,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getProcessName();
    }

    private void initDeviceInfo(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5068, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        this.packageName = context.getPackageName();

        try {
            // Only the first signer is hashed. If the lookup throws, sigHash and installSource
            // keep their earlier values, but the screen metrics below are still read.
            PackageInfo packageInfo = pm.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    this.sigHash = FileNames.hashBytes(signatures[0].toByteArray());
                }
            }
            // getInstallerPackageName can return null, for example for apps that were sideloaded,
            // so installSource may become null.
            this.installSource = pm.getInstallerPackageName(this.packageName);
        } catch (Exception e) {
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the default display at the time of the first call and are not
        // refreshed afterwards.
        display.getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.screenDpi = dm.densityDpi;
    }

    public Map<String, String> getParams(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5071,
                new Class[]{Context.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Requests the twelve attributes DescQuerySync sends, all with matching cases and none
        // URL-encoded.
        return buildParams(context, false, ParamKey.client_id, ParamKey.product_id, ParamKey.channel_id, ParamKey.version_code, ParamKey.version_name, ParamKey.locale, ParamKey.pkg, ParamKey.width, ParamKey.height, ParamKey.densityDpi, ParamKey.locale_time, ParamKey.locale_zone);
    }

    @Override
    public void run() {
    }

    /**
     * Form-encodes the value as UTF-8, so spaces become '+' and reserved characters become %XX. It
     * returns null only when UnsupportedEncodingException is thrown.
     */
    public static String urlEncode(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 5070,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }
}
