package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds fixed answers. shouldShowGuide always returns true and isIgnored always returns false,
 * whatever the arguments.
 */
public class InstallGuideChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static interface Listener {
    }

    public InstallGuideChecker() {

    }


    public static boolean shouldShowGuide(Context context, String download, String savePath, final InstallGuideChecker.Listener listener) {
        return true;

    }

    public static boolean isIgnored(String version) {
        return false;
    }

    /** Whether the install guide shows for an ad's app download: shouldShowGuide for its package. */
    public static boolean shouldShow(AdDownloadRequest request) {
        return shouldShowGuide(AppContext.getContext(), request.getPackageName(), null, null);
    }
}
