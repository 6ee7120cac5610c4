package com.valnerix;

import com.ads.sdk.AppContext;

public class AutoCleanConstants {
    /**
     * The channel id is built when the class loads, so AppContext must already be set before this
     * class is first used.
     */
    public static final String reminderChannelId =
            AppContext.getAppContext().getPackageName() + ".app_autoclean_reminder";
}
