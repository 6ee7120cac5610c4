package com.ads.sdk;

import android.content.Context;

public interface PermissionProbe {

    /**
     * A yes or no check only; unlike PermissionManager it cannot request permissions.
     */
    boolean hasPermission(Context context, String permission);
}
