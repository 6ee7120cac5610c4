package com.ads.sdk;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * What the accessibility service hands to the cleaners that click through the settings pages.
 */
public interface AccessibilityBridge {

    String getCurrentPackage();

    AccessibilityNodeInfo getRootNode();

    void onTaskEnd();
}
