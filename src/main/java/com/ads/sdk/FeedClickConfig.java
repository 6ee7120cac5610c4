package com.ads.sdk;

/** Lock-screen feed: whether the locker page closes once a feed item is opened (off by default). */
public class FeedClickConfig {
    public static boolean shouldFinishAfterOpen() {
        return PropertyUtils.getBoolean("locker_control.prop", "feed.click.finish.e", false);
    }
}
