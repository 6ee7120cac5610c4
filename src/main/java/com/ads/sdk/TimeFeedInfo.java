package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class TimeFeedInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String subtitle;

    /**
     * Default of 24. parse also falls back to 24 when the threshold key is absent.
     */
    public int threshold = 24;

    public String imageUrl;

    public TimeFeedInfo(int threshold, String title, String subtitle, String imageUrl) {
        this.threshold = threshold;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public static TimeFeedInfo parse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 8798, new Class[]{JSONObject.class}, TimeFeedInfo.class);
        if (proxyResult.isSupported) {
            return (TimeFeedInfo) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        int threshold = jsonObject.optInt("threshold", 24);
        // optString turns missing text keys into empty strings, so a parsed object holds no null
        // text.
        String title = jsonObject.optString("title");
        String subtitle = jsonObject.optString("subtitle");
        String imageUrl = jsonObject.optString("image_url");
        return new TimeFeedInfo(threshold, title, subtitle, imageUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getThreshold() {
        return threshold;
    }
}
