package com.ads.sdk;

/**
 * Hears a file scan: each path or package it passes, each file it hits, and its end.
 */
public interface StatusListener {
    void onPackageFound(String packageName);

    void onFileFound(String fullpath);

    void onScanFinished();
}
