package com.ads.sdk;

import android.content.Context;

import com.talleren.lib.permission.ui.Permissions;

/**
 * Checks, when a page starts its work, whether the accessibility service is granted: with it the
 * listener proceeds through the service; without it the listener is asked to prompt for it (and
 * may go on without it). The page name and the skipped mark stay with the page that set them.
 */
public class PageAccessibilityChecker {
    private final Context context;
    private final String pageName;
    private AccessibilityCheckListener listener;
    private boolean skipped;

    public interface AccessibilityCheckListener {
        void onAccessibilityPrompt();

        void onProceed();
    }

    public PageAccessibilityChecker(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    public void setListener(AccessibilityCheckListener listener) {
        this.listener = listener;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void checkAccessibility() {
        if (listener == null) {
            return;
        }
        if (Permissions.hasPermission(context, "accessibility_service")) {
            listener.onProceed();
        } else {
            listener.onAccessibilityPrompt();
        }
    }
}
