package org.teltabex.xrg;

/** Told, once the activation SDK has started, whether its config files should be downloaded. */
public interface ConfigDownloadCallback {
    void onResult(boolean shouldDownload);
}
