package com.miletix.filesgo.taskmanager.behavior;

import android.net.Uri;

public class RubbishContract {

    /**
     * Same authority as BehaviorContract, so one provider serves both tables.
     */
    public static final String authority = "com.boost.behavior.provider_" + BehaviorConfig.providerSuffix;

    public static final Uri contentUri = Uri.parse("content://" + authority);

    public static final Uri rubbishUri = contentUri.buildUpon().appendEncodedPath("rubbish_behavior").build();

}
