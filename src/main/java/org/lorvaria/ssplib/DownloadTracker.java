package org.lorvaria.ssplib;

import java.util.HashSet;
import java.util.Set;

/**
 * The system downloads of SSP ad apps that have finished, by download id.
 */
public final class DownloadTracker {
    public static final DownloadTracker INSTANCE = new DownloadTracker();
    private final Set<Long> completed = new HashSet<>();

    private DownloadTracker() {
    }

    public synchronized void markCompleted(Long downloadId) {
        if (downloadId != null) {
            completed.add(downloadId);
        }
    }

    public synchronized boolean isCompleted(long downloadId) {
        return completed.contains(downloadId);
    }
}
