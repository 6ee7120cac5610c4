// Stand-in for the content SDK's video event report (the SDK and its report server are not served):
// it sends nothing.
package com.ads.sdk;

public class VideoEventLogger {
    public static VideoEventLogger create() {
        return new VideoEventLogger();
    }

    public VideoEventLogger setFeed(FeedItemModel feed) {
        return this;
    }

    public void send() {
    }
}
