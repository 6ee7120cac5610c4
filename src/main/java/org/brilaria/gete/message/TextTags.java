package org.brilaria.gete.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Replaces star-delimited placeholders in display text; each method returns the input unchanged
 * when its tag is absent, and calling any of them with a null s throws.
 */
public class TextTags {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The value is truncated, not rounded: 37.9 becomes "37".
     */
    public static String replacePercentTag(String s, float percent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, new Float(percent)}, null, changeQuickRedirect,
                true, 8717, new Class[]{String.class, float.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*p*")) {
            result = s.replace("*p*", String.valueOf((int) percent));
        }
        return result;
    }

    public static String replaceCountTag(String s, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, new Integer(count)}, null, changeQuickRedirect,
                true, 8714, new Class[]{String.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*c*")) {
            result = s.replace("*c*", String.valueOf(count));
        }
        return result;
    }
    /**
     * duration is in milliseconds. Under 24 hours it is rounded to hours, otherwise to days; for
     * example, 5,400,000 ms is 1.5 h, shown as 2 小时, and 36 h is 1.5 days, shown as 2 天.
     */
    public static String replaceDurationTag(String s, long duration) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, new Long(duration)}, null, changeQuickRedirect,
                true, 8719, new Class[]{String.class, long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*t*")) {
            float hours = duration / 1000f / 60f / 60f;
            String time = "";
            if (hours < 24) {
                time = Math.round(hours) + "小时";
            } else {
                time = Math.round(hours / 24f) + "天";
            }
            result = s.replace("*t*", time);
        }
        return result;
    }
    /**
     * String.replace throws on a null extra when the tag is present.
     */
    public static String replaceStringTag(String s, String extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, extra}, null, changeQuickRedirect, true, 8713,
                new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*s*")) {
            result = s.replace("*s*", extra);
        }
        return result;
    }

    /**
     * Uses the tag "*-p*", which does not contain "*p*", so the two percent tags can be filled
     * separately.
     */
    public static String replaceNegativePercentTag(String s, float percent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, new Float(percent)}, null, changeQuickRedirect,
                true, 8718, new Class[]{String.class, float.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*-p*")) {
            result = s.replace("*-p*", String.valueOf((int) percent));
        }
        return result;
    }
    public static String replaceDaysTag(String s, int days) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s, new Integer(days)}, null, changeQuickRedirect,
                true, 8716, new Class[]{String.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = s;
        if (s.contains("*d*")) {
            result = s.replace("*d*", String.valueOf(days));
        }
        return result;
    }
}
