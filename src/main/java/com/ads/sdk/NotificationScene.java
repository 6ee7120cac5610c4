package com.ads.sdk;

import android.content.Intent;

/**
 * A notification that a scene posts: its texts, the screen it opens, its queue order (startTime)
 * and the gaps, in intervalUnit, before its first and its next showing.
 */
public class NotificationScene {
    public String key;
    public String bigTitle;
    public String subTitle;
    public String buttonText;
    public String unit;
    public Object value;
    public Intent intent;
    public int startTime;
    public long firstInterval;
    public long repeatInterval;
    public TimeUnit2 intervalUnit = TimeUnit2.HOURS;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final NotificationScene scene = new NotificationScene();

        public Builder setKey(String key) {
            scene.key = key;
            return this;
        }

        public Builder setBigTitle(String bigTitle) {
            scene.bigTitle = bigTitle;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            scene.subTitle = subTitle;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            scene.buttonText = buttonText;
            return this;
        }

        public Builder setIntent(Intent intent) {
            scene.intent = intent;
            return this;
        }

        public NotificationScene build() {
            return scene;
        }
    }
}
