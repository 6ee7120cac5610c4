// Stand-in for the entry classes of the WUS wake-up SDK (com.sdk.plus), whose core is not served (only pieces of it ship in src/main/java): keeps the app's wake-up components.
package com.sdk.plus;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContentProvider;

public class WusManager {
    private static final WusManager INSTANCE = new WusManager();
    private Class<? extends Activity> userActivity;
    private Class<? extends Service> userService;
    private Class<? extends ContentProvider> provider;
    private Context context;

    public static WusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerUserActivity(Class<? extends Activity> activity) {
        userActivity = activity;
    }

    public synchronized void registerUserService(Class<? extends Service> service) {
        userService = service;
    }

    public synchronized void registerProvider(Class<? extends ContentProvider> providerClass) {
        provider = providerClass;
    }

    public synchronized Class<? extends Activity> getUserActivity() {
        return userActivity;
    }

    public synchronized Class<? extends Service> getUserService() {
        return userService;
    }

    public synchronized Class<? extends ContentProvider> getProvider() {
        return provider;
    }

    /** Starts the SDK for the app; with no wake-up network here it only keeps the app's context. */
    public synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }
}
