package com.ads.sdk;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfObject;

import java.util.Map;

public class AdMediaUtils {

    /**
     * Returns an empty string for a null ad or a type other than the two handled ones. A map
     * without "request_id" yields the text "null", because String.valueOf turns a missing value
     * into that string.
     */
    public static String getRequestId(Object ad) {
        if (ad == null) {
            return "";
        }
        Map<String, Object> info = null;
        // The express type is tested first, so an object that matches both types is read through
        // the express accessor.
        if (ad instanceof TTNtExpressObject) {
            info = ((TTNtExpressObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTVfObject) {
            info = ((TTVfObject) ad).getMediaExtraInfo();
        }
        return info == null ? "" : String.valueOf(info.get("request_id"));
    }

    public static Map<String, Object> getMediaExtraInfo2(Object ad) {
        if (ad == null) {
            return null;
        }
        Map<String, Object> map = null;
        if (ad instanceof TTNtExpressObject) {
            map = ((TTNtExpressObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTVfObject) {
            map = ((TTVfObject) ad).getMediaExtraInfo();
        }
        // The copy is built from the ad's map, so callers change only their copy and never the
        // ad's own map.
        return MapUtils.copy(map);
    }

    /**
     * Both conditions must hold: the ad needs a video URL and draw preloading must be enabled in
     * settings.
     */
    public static boolean isDrawVideoAvailable(TTDrawVfObject ad) {
        if (TextUtils.isEmpty(getVideoUrl2(ad))) {
            return false;
        }
        return AdSettings.getInstance().isDrawPreloadEnabled();
    }

    public static void downloadVideo(TTDrawVfObject ad) {
        String videoUrl = getVideoUrl2(ad);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        String k = CacheKeys.keyFor(videoUrl);
        // The long literal keeps the size math in long: 800 * 1024 = 819200 bytes.
        com.bytedance.sdk.dp.core.vod.a.a(k, null, videoUrl, 800 * 1024L);
    }

    public static String getVideoUrl2(TTDrawVfObject ad) {
        if (ad == null || ad.getCustomVideo() == null) {
            return null;
        }
        return ad.getCustomVideo().getVideoUrl();
    }
}
