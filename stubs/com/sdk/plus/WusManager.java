// Stand-in for the entry classes of the WUS wake-up SDK (com.sdk.plus), whose core is not served (only pieces of it ship in src/main/java): keeps the app's wake-up components.
package com.sdk.plus;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;

public class WusManager {
    private static final WusManager INSTANCE = new WusManager();
    private Class<? extends Activity> userActivity;
    private Class<? extends Service> userService;
    private Class<? extends ContentProvider> provider;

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
}
