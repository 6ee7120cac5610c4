// Stand-in for the content SDK's news channel list (com.bytedance.sdk.dp's server settings under the
// app's package; the SDK is not served): a channel's name and category. No channels arrive.
package com.ads.sdk;

public class NewsChannels {
    public static class Channel {
        private final String name;
        private final String category;

        public Channel(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }
}
