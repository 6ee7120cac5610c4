package com.ads.sdk;

import android.media.MediaMetadataRetriever;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Video duration utils.
 */
public class VideoDurationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Get video duration.
     * @param videoPath video path.
     * @return the duration of the video if success;0, otherwise.
     */
    public static long getVideoDuration(String videoPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoPath}, null,
                changeQuickRedirect, true, 5665,
                new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A missing file or absent duration metadata throws here, which leaves the result at 0.
        try {
            retriever.setDataSource(videoPath);
            duration = Long.valueOf(retriever.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
        }
        // The retriever is released even when reading fails, so the native resource is freed.
        try {
            retriever.release();
        } catch (Exception e) {
        }
        return duration;
    }

}
