package com.ads.sdk;

/**
 * The app's default preferences under the name its callers use: SpStore holds them
 * (getX/putX(Context, key, value) on the "default_shared_prefs" file).
 */
public class SharedPrefsUtil extends SpStore {
}
