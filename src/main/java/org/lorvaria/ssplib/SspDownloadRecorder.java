package org.lorvaria.ssplib;

import android.content.Context;

/**
 * Remembers when the app of an SSP ad finished downloading, by download key.
 */
public final class SspDownloadRecorder {
    public static final SspDownloadRecorder INSTANCE = new SspDownloadRecorder();
    static final String PREFS_NAME = "ssp_downloads";

    private SspDownloadRecorder() {
    }

    public void onDownloaded(Context context, String key) {
        if (context == null || key == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }
}
