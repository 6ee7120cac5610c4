package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.GuidePage;

/**
 * Screen capture "permission": it counts as held only once projectionIntent has been filled in,
 * which this class never does itself.
 */
public final class ScreenCapturePermission extends GuidePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Intent projectionIntent;

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean isGranted(Context context, String permissionName) {
        // The context and permission string are ignored, and no patch proxy is consulted here.
        return this.projectionIntent != null;
    }

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean request(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15760, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            // This only starts the system consent dialog. The outcome arrives in the activity's
            // onActivityResult under request code 10001, which must match that handler.
            activity.startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 10001);
            return true;
        } catch (Exception unused) {
            EventReporter.report("jump_media_projection_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            // Returns false only when the launch throws, which is unlike the overlay handlers, and
            // sends a report first.
            return false;
        }
    }
}
