package com.ads.sdk;

import android.content.Context;

/**
 * Passes the context to the base manager. It lists a single prop file name.
 */
public class AppLockPropLoader extends BaseAdManager {

    private static final String[] propFileNames = new String[]{"applock_prop.prop"};
    public AppLockPropLoader(Context appContext) {
        super(appContext);
    }

}
