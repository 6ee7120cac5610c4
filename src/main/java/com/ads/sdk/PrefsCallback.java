package com.ads.sdk;

import android.os.RemoteException;

/**
 * Adapts the binder callback to onValueChanged, receiving the preference file name and the changed
 * key.
 */
public abstract class PrefsCallback extends CrossProcessChangeListener.Stub
{
    public abstract void onValueChanged(final String p0, final String p1);

    @Override
    public void onPreferenceChanged(final String name, final String key) throws RemoteException {
        this.onValueChanged(name, key);
    }
}
