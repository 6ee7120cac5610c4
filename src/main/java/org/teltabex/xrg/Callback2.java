package org.teltabex.xrg;

/** Told, once the activation SDK has started, whether its config files should be downloaded. */
public interface Callback2 {
    void onResult(boolean shouldDownload);
}
