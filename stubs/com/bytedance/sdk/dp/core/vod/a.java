// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) video preloader:
// its init and the preloads of a feed item's or an ad's video. There is no video engine here, so
// nothing is fetched ahead.
package com.bytedance.sdk.dp.core.vod;

public class a {

    public static void a() {
    }

    /** Preloads the first bytes of a feed item's video. */
    public static void a(Object item, long bytes) {
    }

    /** Preloads the first bytes of the video at url, cached under key. */
    public static void a(String key, Object headers, String url, long bytes) {
    }
}
