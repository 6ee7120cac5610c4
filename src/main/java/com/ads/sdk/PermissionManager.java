package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

public interface PermissionManager {
    /**
     * requestPermissions reports through PermissionCallback, and onRequestPermissionsResult takes
     * the platform result arrays.
     */
    boolean checkPermission(Context context, String permission);
    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
