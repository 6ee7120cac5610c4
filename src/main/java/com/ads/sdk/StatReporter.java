package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each method builds a Bundle with fixed "_s" keys and logs it under a numeric event code. The key
 * names and codes must stay unchanged for the events to match.
 */
public class StatReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportClick(String value, String type, String action, String pageId) {
        if (PatchProxy.proxy(new Object[]{value, type, action, pageId}, null, changeQuickRedirect, true, 35449, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("style_s", type);
        bundle.putString("container_s", action);
        bundle.putString("from_source_s", pageId);
        // Shares code 67251317 with reportClickWithType, which also adds "type_s".
        StatTracker.getTracker().logCodeWith(67251317, bundle);
    }

    public static void reportClickWithType(String value, String type, String action, String pageId, String behavior) {
        if (PatchProxy.proxy(new Object[]{value, type, action, pageId, behavior}, null, changeQuickRedirect, true, 35450, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("style_s", type);
        bundle.putString("container_s", action);
        bundle.putString("from_source_s", pageId);
        bundle.putString("type_s", behavior);
        StatTracker.getTracker().logCodeWith(67251317, bundle);
    }

    public static void reportExposure(String value, String type, String action, String pageId) {
        if (PatchProxy.proxy(new Object[]{value, type, action, pageId}, null, changeQuickRedirect, true, 35451, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("style_s", type);
        bundle.putString("container_s", action);
        bundle.putString("from_source_s", pageId);
        // Shares code 67251573 with reportExposureWithText, which also adds "text_s".
        StatTracker.getTracker().logCodeWith(67251573, bundle);
    }

    public static void reportExposureWithText(String value, String type, String action, String pageId, String text) {
        if (PatchProxy.proxy(new Object[]{value, type, action, pageId, text}, null, changeQuickRedirect, true, 35452, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("style_s", type);
        bundle.putString("container_s", action);
        bundle.putString("from_source_s", pageId);
        bundle.putString("text_s", text);
        StatTracker.getTracker().logCodeWith(67251573, bundle);
    }

    public static void reportDuration(String value, String type, long duration) {
        if (PatchProxy.proxy(new Object[]{value, type, Long.valueOf(duration)}, null, changeQuickRedirect, true, 35453, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        // Here the type argument goes to "container_s", not "style_s", and the duration goes under
        // a long key, "duration_l".
        bundle.putString("container_s", type);
        bundle.putLong("duration_l", duration);
        StatTracker.getTracker().logCodeWith(67250805, bundle);
    }

    public static void reportText(String value, String type, String action) {
        if (PatchProxy.proxy(new Object[]{value, type, action}, null, changeQuickRedirect, true, 35454, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("container_s", type);
        bundle.putString("text_s", action);
        StatTracker.getTracker().logCodeWith(67262581, bundle);
    }

    public static void reportAdAction(String value, String type, String action, String pageId, String behavior) {
        if (PatchProxy.proxy(new Object[]{value, type, action, pageId, behavior}, null, changeQuickRedirect, true, 35455, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("container_s", type);
        // pageId and behavior map to "category_s" and "ad_unit_s" here, not to the click and
        // exposure keys.
        bundle.putString("action_s", action);
        bundle.putString("category_s", pageId);
        bundle.putString("ad_unit_s", behavior);
        StatTracker.getTracker().logCodeWith(84082293, bundle);
    }

    public static void reportAction(String value, String type, String action) {
        if (PatchProxy.proxy(new Object[]{value, type, action}, null, changeQuickRedirect, true, 35456, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("container_s", type);
        bundle.putString("action_s", action);
        StatTracker.getTracker().logCodeWith(67244405, bundle);
    }

    public static void reportStateChange(String value, String fromState, String toState) {
        if (PatchProxy.proxy(new Object[]{value, fromState, toState}, null, changeQuickRedirect, true, 35457, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", value);
        bundle.putString("from_state_s", fromState);
        bundle.putString("to_state_s", toState);
        StatTracker.getTracker().logCodeWith(67248245, bundle);
    }

}
