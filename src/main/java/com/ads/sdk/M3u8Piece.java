package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One playlist segment; url may later be overwritten with the on-disk file name by the manager.
 */
public class M3u8Piece {
    public static ChangeQuickRedirect changeQuickRedirect;

    private float duration;
    private String url;

    /**
     * Neither argument is checked; url may be null.
     */
    public M3u8Piece(String url,float duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getDuration() {
        return duration;
    }
}
