package com.ads.sdk;

import org.galsatia.CallListener;

/**
 * Keeps the listener that the analytics set-up installs for the metrics of network calls
 * (HttpCall.applyConfig); a later install replaces the earlier one.
 */
public class SslInstaller {
    private static volatile CallListener listener;

    public static void install(CallListener callListener) {
        listener = callListener;
    }
}
