package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Builds analytics bundles. Key suffixes follow the value type: _s for strings, _l for longs.
 */
public class ScanReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled;
    public static void reportCacheClean(String str, long j, boolean z, String str2, long j2) {
        if (PatchProxy.proxy(new Object[]{str, new Long(j), new Byte(z ? (byte) 1 : (byte) 0), str2, new Long(j2)}, null, changeQuickRedirect, true, 4672, new Class[]{String.class, Long.TYPE, Boolean.TYPE, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status_s", str);
        bundle.putLong("take_l", j);
        // Booleans are sent as the strings "1" or "0", not as bundle booleans.
        bundle.putString("valid_s", String.valueOf(z ? 1 : 0));
        bundle.putString("cache_type_s", str2);
        bundle.putLong("cache_size_l", j2);
        StatCenter.sendEvent(67242101, bundle);
    }

    /**
     * 仅在 key 非空时写入。
     */
    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        if (PatchProxy.proxy(new Object[]{bundle, key, value}, null, changeQuickRedirect, true, 4689, new Class[]{Bundle.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            bundle.putString(key, value);
        }
    }

    /**
     * Events with j of 90000 or more are dropped without being sent.
     */
    public static void reportSlide(String str, String str2, long j) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Long(j)}, null, changeQuickRedirect, true, 4709, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (j < 90000) {
            Bundle bundle = new Bundle();
            putIfNotEmpty(bundle, "name_s", str);
            putIfNotEmpty(bundle, "action_s", str2);
            bundle.putLong("to_position_x_l", j);
            StatCenter.sendEvent(67244405, bundle);
        }
    }

    /**
     * Only the x target j is range-checked; y and the start x are sent as given.
     */
    public static void reportSlidePosition(String str, String str2, long j, long j2, long j3) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Long(j), new Long(j2), new Long(j3)}, null, changeQuickRedirect, true, 4710, new Class[]{String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (j < 90000) {
            Bundle bundle = new Bundle();
            putIfNotEmpty(bundle, "name_s", str);
            putIfNotEmpty(bundle, "action_s", str2);
            bundle.putLong("to_position_x_l", j);
            bundle.putLong("to_position_y_l", j2);
            bundle.putLong("from_position_x_l", j3);
            StatCenter.sendEvent(67244405, bundle);
        }
    }

    /**
     * Each boolean flag becomes a "1" or "0" string in its own field.
     */
    public static void reportScanResult(String str, String str2, long j, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Long(j), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Byte(z4 ? (byte) 1 : (byte) 0), new Byte(z5 ? (byte) 1 : (byte) 0), new Byte(z6 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4671, new Class[]{String.class, String.class, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("target_s", str);
        bundle.putString("status_s", str2);
        bundle.putLong("take_l", j);
        bundle.putString("cache_s", String.valueOf(z ? 1 : 0));
        bundle.putString("photo_s", String.valueOf(z2 ? 1 : 0));
        bundle.putString("voice_s", String.valueOf(z3 ? 1 : 0));
        bundle.putString("audio_s", String.valueOf(z4 ? 1 : 0));
        bundle.putString("video_s", String.valueOf(z5 ? 1 : 0));
        bundle.putString("doc_s", String.valueOf(z6 ? 1 : 0));
        StatCenter.sendEvent(67242869, bundle);
    }

    /**
     * Shares event id 67244405 with the slide and action reports. The name and action fields tell
     * them apart.
     */
    public static void reportClick (String name, String action, String form, long to){
        if (PatchProxy.proxy(new Object[]{name, action, form, new Long(to)}, null, changeQuickRedirect, true, 4711, new Class[]{String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        ScanReporter.putIfNotEmpty(bundle, "name_s", name);
        ScanReporter.putIfNotEmpty(bundle, "from_source_s", form);
        ScanReporter.putIfNotEmpty(bundle, "action_s", action);
        bundle.putLong("to_position_x_l", to);
        StatCenter.sendEvent(67244405, bundle);
    }

    public static void reportAction(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 4712, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        ScanReporter.putIfNotEmpty(bundle, "name_s", str);
        ScanReporter.putIfNotEmpty(bundle, "action_s", str2);
        ScanReporter.putIfNotEmpty(bundle, "container_s", str3);
        ScanReporter.putIfNotEmpty(bundle, "result_code_s", str4);
        StatCenter.sendEvent(67244405, bundle);
    }

    /**
     * Page events use their own event id.
     */
    public static void reportPage(String str, String str2, String str3, String str4) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 4692, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        ScanReporter.putIfNotEmpty(bundle, "name_s", str);
        ScanReporter.putIfNotEmpty(bundle, "container_s", str2);
        ScanReporter.putIfNotEmpty(bundle, "from_source_s", str3);
        ScanReporter.putIfNotEmpty(bundle, "type_s", str4);
        StatCenter.sendEvent(67240565, bundle);
    }
}
