package org.teltabex.xrg.core;

import android.net.ConnectivityManager;

/** Actions of the activation SDK that are not hidden: the system's network change, and the local action of the device ids found. */
final class Actions {
    static final String ACTION_CONNECTIVITY_CHANGE = ConnectivityManager.CONNECTIVITY_ACTION;
    /** Sent by DeviceIdPoller once the phone's device ids are stored; the receiver reports "device". */
    static final String ACTION_EVENT = "device_poll_bn";

    private Actions() {
    }
}
