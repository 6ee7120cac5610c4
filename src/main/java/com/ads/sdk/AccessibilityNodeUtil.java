package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the nodes of a settings page that the accessibility cleaners click: by text, by the
 * settings app's own label, or by view id.
 */
public class AccessibilityNodeUtil {

    private static final String SETTINGS_PACKAGE = "com.android.settings";

    /** The nodes whose text contains text. */
    public static List<AccessibilityNodeInfo> findNodesByText(Context context, AccessibilityNodeInfo root, String text) {
        if (root == null || TextUtils.isEmpty(text)) {
            return Collections.emptyList();
        }
        List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
        return nodes != null ? nodes : Collections.<AccessibilityNodeInfo>emptyList();
    }

    /** The nodes whose whole text is text, case aside. */
    public static List<AccessibilityNodeInfo> findExactNodesByText(Context context, AccessibilityNodeInfo root, String text) {
        List<AccessibilityNodeInfo> exact = new ArrayList<>();
        for (AccessibilityNodeInfo node : findNodesByText(context, root, text)) {
            if (node != null && node.getText() != null && text.trim().equalsIgnoreCase(node.getText().toString().trim())) {
                exact.add(node);
            }
        }
        return exact;
    }

    /**
     * The nodes that show the settings app's label of the first key that has one on the page;
     * fallbackText when none does.
     */
    public static List<AccessibilityNodeInfo> findExactNodesByTexts(Context context, AccessibilityNodeInfo root, String[] keys, String fallbackText) {
        if (keys != null) {
            for (String key : keys) {
                String label = ComponentNames.getPackageString(context, key, SETTINGS_PACKAGE);
                if (!TextUtils.isEmpty(label)) {
                    List<AccessibilityNodeInfo> nodes = findExactNodesByText(context, root, label);
                    if (!nodes.isEmpty()) {
                        return nodes;
                    }
                }
            }
        }
        return findExactNodesByText(context, root, fallbackText);
    }

    /** The nodes of the first view id that the page has. */
    public static List<AccessibilityNodeInfo> findNodesByViewIds(Context context, AccessibilityNodeInfo root, String[] viewIds) {
        if (root != null && viewIds != null) {
            for (String viewId : viewIds) {
                if (TextUtils.isEmpty(viewId)) {
                    continue;
                }
                List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByViewId(viewId);
                if (nodes != null && !nodes.isEmpty()) {
                    return nodes;
                }
            }
        }
        return Collections.emptyList();
    }

    public static boolean textEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean matchesClassName(CharSequence a, CharSequence b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }
}
