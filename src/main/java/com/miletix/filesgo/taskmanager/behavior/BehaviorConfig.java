package com.miletix.filesgo.taskmanager.behavior;

import android.content.Context;

public class BehaviorConfig {

    /**
     * Both contracts read this when their classes load, so it must be assigned before either is
     * touched.
     */
    public static String providerSuffix;
    public static Context context;
}
