package com.ads.sdk;

/** Where a hot-fix patch is fetched from, and the md5 its downloaded file must have. */
public class PatchSource {
    private final String url;
    private final String md5;

    public PatchSource(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
