package com.ads.sdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

import java.util.List;

/**
 * One notification: either caught from the status bar by the listener service (type bits 1 =
 * cleanable, 2 = shown in the notification list) or built by the app to be posted.
 */
public class NotificationInfo {
    public String key;
    public String tag;
    public String groupKey;
    public String category;
    public String packageName;
    public String sourcePackage;
    public String channelId;
    public int id;
    public long postTime;
    public String title;
    public String text;
    public String content;
    public String selfDisplayName;
    public CharSequence ticker;
    public CharSequence[] textLines;
    public boolean hasWearableExtensions;
    public boolean forceUpdate;
    public RemoteViews contentView;
    public Icon largeIcon;
    public Bitmap icon;
    public Bitmap iconBitmap;
    public PendingIntent contentIntent;
    public PendingIntent pendingIntent;
    public Intent intent;
    /** 1: the intent is a broadcast; else an activity. */
    public int pendingType;
    public int priority;
    public Object value;
    public String unit;
    public int unitRes;
    public int iconRes;
    /** String resource of the content line, for callers that name it by id. */
    public int contentRes;
    /** Unit of the interval at which the notification may repeat. */
    public IntervalTimeUnit timeUnit;
    public String buttonText;
    /** Packages whose icons a heads-up notification shows in place of the value. */
    public List<String> iconList;
    private int type;

    public void setType(int type) {
        this.type |= type;
    }

    public void removeType(int type) {
        this.type &= ~type;
    }

    public boolean isType1() {
        return (type & 1) != 0;
    }

    public boolean isType2() {
        return (type & 2) != 0;
    }

    /** Neither list holds it any more. */
    public boolean isCleared() {
        return type == 0;
    }

    public String getKey() {
        return key;
    }

    public boolean isKeyed() {
        return key != null && key.length() > 0;
    }

    public static class Builder {
        private final NotificationInfo info = new NotificationInfo();

        public Builder setKey(String key) {
            info.key = key;
            return this;
        }

        public Builder setTag(String tag) {
            info.tag = tag;
            return this;
        }

        public Builder setTimeUnit(IntervalTimeUnit timeUnit) {
            info.timeUnit = timeUnit;
            return this;
        }

        public Builder setContentRes(int contentRes) {
            info.contentRes = contentRes;
            return this;
        }

        public Builder setType(int type) {
            info.setType(type);
            return this;
        }

        public Builder setPriority(int priority) {
            info.priority = priority;
            return this;
        }

        public Builder setIntent(Intent intent) {
            info.intent = intent;
            return this;
        }

        public Builder setValue(Object value) {
            info.value = value;
            return this;
        }

        public Builder setUnit(String unit) {
            info.unit = unit;
            return this;
        }

        public Builder setUnitRes(int unitRes) {
            info.unitRes = unitRes;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            info.iconRes = iconRes;
            return this;
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            info.content = description;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            info.buttonText = buttonText;
            return this;
        }

        public Builder setNotifyId(int id) {
            info.id = id;
            return this;
        }

        public NotificationInfo build() {
            return info;
        }
    }
}
