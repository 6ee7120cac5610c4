package com.ads.sdk;

import android.content.Context;
import android.location.Address;

/**
 * Host platform specify info and operation
 *
 */
public abstract class PlatformInfo {
    /**
     * Get the type for the platform
     *
     * @return the type
     */
    abstract public int getType();

    /**
     * Get the channel for the platform
     *
     * @return the channel
     */
    abstract public String getChannel();

    /**
     * Optional value; null unless a subclass overrides it.
     */
    public String getExtra() {
        return null;
    }

    /**
     * Whether the platform supported or not.
     *
     * @return whether the platform supported or not
     */
    abstract public boolean isSupported();

    /**
     * Get the application {@link android.content.Context}
     *
     * @return the application {@link android.content.Context}
     */
    abstract public Context getContext();

    /**
     * Get the permissions string array
     *
     * @return the permissions string array
     */
    abstract public String[] getPermissions();

    /**
     * Whether your app will provide storage for the SDK or not
     *
     * @return whether your app will provide storage for the SDK or not.
     */
    public boolean hasStorage() {
        // Defaults to false, so getStorage returns null unless a subclass opts in.
        return false;
    }

    /**
     * The unique device ID provided by the host app
     *
     * @return the unique device ID, null by default
     */
    public String getDeviceId() {
        return null;
    }

    /**
     * Whether or not it is enabled
     *
     * @return whether or not it is enabled
     */
    public boolean isEnabled() {
        // Disabled unless a subclass overrides this.
        return false;
    }

    /**
     * Null by default; callers must handle a missing address.
     */
    public Address getAddress(Context context) {
        return null;
    }

    /**
     * The built-in store is exposed only when hasStorage is true; otherwise callers get null even
     * though the field is always set.
     */
    public final KeyValueStore getStorage() {
        return hasStorage() ? storage : null;
    }

    KeyValueStore storage = new com.bytedance.sdk.adtnc.e.a();
}
