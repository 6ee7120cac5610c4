package com.pribetix.accessibility.monitor.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ads.sdk.AccessibilityBridge;

/**
 * Joins the app's accessibility service to the cleaners that click through the settings pages
 * (force stop, app cache, system cache): while the service runs it is their bridge to the screen
 * and it hands them every accessibility event.
 */
public final class AccessibilityMonitor implements AccessibilityBridge {

    /** True while the accessibility service is connected. */
    public static volatile boolean isMonitoring;

    private static final AccessibilityMonitor INSTANCE = new AccessibilityMonitor();

    private volatile AccessibilityService service;
    private volatile String currentPackage;

    private AccessibilityMonitor() {
    }

    public static AccessibilityMonitor getInstance() {
        return INSTANCE;
    }

    /** The service connected; context is the service itself. */
    public void enable(Context context) {
        if (context instanceof AccessibilityService) {
            service = (AccessibilityService) context;
        }
        isMonitoring = true;
        ForceStopMonitor.getInstance(context, this);
        SysCacheClearManager.getInstance(context, this);
        AppCacheCleaner.getInstance(context, this);
    }

    public void disable(Context context) {
        isMonitoring = false;
        service = null;
        currentPackage = null;
    }

    /** Lets the service see the events of every app again (the guide may have narrowed it). */
    public void updateServicePackageNames(Context context) {
        AccessibilityService current = service;
        if (current == null) {
            return;
        }
        AccessibilityServiceInfo info = current.getServiceInfo();
        if (info != null) {
            info.packageNames = null;
            current.setServiceInfo(info);
        }
    }

    public void onAccessibilityEvent(Context context, AccessibilityEvent event) {
        if (event.getPackageName() != null) {
            currentPackage = event.getPackageName().toString();
        }
        ForceStopMonitor.getInstance(context, this).onAccessibilityEvent(event);
        SysCacheClearManager.getInstance(context, this).onAccessibilityEvent(event);
    }

    public void onConfigurationChanged(Context context, Configuration config) {
        AppCacheCleaner.getInstance(context, this).onConfigurationChanged(config);
    }

    @Override
    public String getCurrentPackage() {
        return currentPackage;
    }

    @Override
    public AccessibilityNodeInfo getRootNode() {
        AccessibilityService current = service;
        return current == null ? null : current.getRootInActiveWindow();
    }

    /** A settings-page task ended: leave that page. */
    @Override
    public void onTaskEnd() {
        AccessibilityService current = service;
        if (current != null) {
            current.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
    }
}
