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
    public IntervalTimeUnit intervalUnit = IntervalTimeUnit.HOURS;
    /** Set when the scene posts a SceneConfig's notification (its id, channel and icon). */
    public SceneConfig<?> config;

    /** A scene for a config: it repeats every periodUnit of the config's time unit. */
    public static NotificationScene from(SceneConfig<?> config) {
        NotificationScene scene = new NotificationScene();
        scene.key = config.key;
        scene.intent = config.intent;
        scene.value = config.payload;
        scene.repeatInterval = config.periodUnit;
        scene.intervalUnit = config.timeUnit;
        scene.config = config;
        scene.startTime = (int) (System.currentTimeMillis() / 1000); // queued in the order made
        return scene;
    }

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
