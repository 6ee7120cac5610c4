package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds the Bundles handed to the event sender. Every value except a few counters is stored as a
 * string, and each key's suffix (_s, _l) matches the kind of value stored. Each method first asks
 * the Robust PatchProxy whether a patch replaces it and, if so, returns the patch's Bundle
 * unchanged.
 */
public class EventBundles {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A show event. The numeric id is stored as decimal text, so id 42 becomes "42". A null
     * fromSource or type is stored as a null entry, not left out.
     */
    public static Bundle showEvent(long id, String fromSource, String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), fromSource, type}, null, changeQuickRedirect, true, 6110, new Class[]{long.class, String.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "show");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        return bundle;
    }

    /**
     * An image load result. The url goes under text_s, and the int result code is stored as text,
     * so -1 becomes "-1".
     */
    public static Bundle imageLoadEvent(long id, String url, int resultCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), url, new Integer(resultCode)}, null, changeQuickRedirect, true, 6111, new Class[]{long.class, String.class, int.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "image_load");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", url);
        return bundle;
    }

    /**
     * The same layout as imageLoadEvent, told apart only by the action_s value "image_preload".
     */
    public static Bundle imagePreloadEvent(long id, String url, int resultCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), url, new Integer(resultCode)}, null, changeQuickRedirect, true, 6112, new Class[]{long.class, String.class, int.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "image_preload");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", url);
        return bundle;
    }

    /**
     * A click event with the widest key set. The url is stored under trigger_s and msg under
     * text_s. All three int arguments are turned into decimal strings.
     */
    public static Bundle clickEvent(long id, String fromSource, String toDestination, String type,
                                    String url, int resultCode, String msg, int versionCode, String pkgName,
                                    int installType) {
        // The Class array must list the ten parameter types in declaration order, or a patch will
        // not match this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), fromSource, toDestination, type, url, new Integer(resultCode), msg, new Integer(versionCode), pkgName, new Integer(installType)}, null, changeQuickRedirect, true, 6113, new Class[]{long.class, String.class, String.class, String.class, String.class, int.class, String.class, int.class, String.class, int.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "click");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        bundle.putString("to_destination_s", toDestination);
        bundle.putString("trigger_s", url);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", msg);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", pkgName);
        bundle.putString("install_type_s", String.valueOf(installType));
        return bundle;
    }

    public static Bundle actionEvent(String type, String channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, channel}, null, changeQuickRedirect, true, 6114, new Class[]{String.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", type);
        bundle.putString("install_source_s", channel);
        return bundle;
    }

    public static Bundle installEndEvent(String type, int resultCode, long duration, int apkExists, boolean systemPkgExists, int abi) {
        // The boolean is boxed as a Byte here, while the Class array still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, new Integer(resultCode), new Long(duration), new Integer(apkExists), new Byte(systemPkgExists ? (byte) 1 : (byte) 0), new Integer(abi)}, null, changeQuickRedirect, true, 6115, new Class[]{String.class, int.class, long.class, int.class, boolean.class, int.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        // Unlike the string-only events, the counters here are stored as a long and ints under
        // keys ending in _l. Readers must fetch take_l with getLong and the others with getInt.
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putLong("take_l", duration);
        bundle.putInt("apk_count_l", apkExists);
        bundle.putInt("file_count_l", abi);
        // The boolean is stored as 1 or 0, not as a Bundle boolean.
        bundle.putInt("can_updated_l", systemPkgExists ? 1 : 0);
        return bundle;
    }

    /**
     * A download end event. errorMsg goes under reason_s and the url under ref_url_s. "end" is
     * also the action_s value used by installEndEvent, so type_s and the other keys tell the two
     * apart.
     */
    public static Bundle downloadEndEvent(long id, String type, String fromSource, String url, int resultCode, String errorMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), type, fromSource, url, new Integer(resultCode), errorMsg}, null, changeQuickRedirect, true, 6116, new Class[]{long.class, String.class, String.class, String.class, int.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", fromSource);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", url);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("reason_s", errorMsg);
        return bundle;
    }

    /**
     * The position argument is stored under from_source_s, period under download_location_s and
     * identifier under package_name_s.
     */
    public static Bundle downloadStartEvent(long id, String type, String position, String period, int version, String identifier, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(id), type, position, period, new Integer(version), identifier, url}, null, changeQuickRedirect, true, 6117, new Class[]{long.class, String.class, String.class, String.class, int.class, String.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "start");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", position);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", url);
        bundle.putString("download_location_s", period);
        bundle.putString("version_code_s", String.valueOf(version));
        bundle.putString("package_name_s", identifier);
        return bundle;
    }

    public static Bundle channelEvent(String type, String content, String channel, long timestamp, int versionCode, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, content, channel, new Long(timestamp), new Integer(versionCode), packageName}, null, changeQuickRedirect, true, 6118, new Class[]{String.class, String.class, String.class, long.class, int.class, String.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_s", type);
        bundle.putString("default_apk_channel_s", content);
        bundle.putString("install_source_s", channel);
        // putLong is used for both version keys, so the int versionCode is widened to a long.
        bundle.putLong("last_version_code_l", timestamp);
        bundle.putLong("cur_version_code_l", versionCode);
        bundle.putString("package_name_s", packageName);
        return bundle;
    }
}
