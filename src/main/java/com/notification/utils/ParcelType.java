package com.notification.utils;

/**
 * The kinds of RemoteViews actions that the notification cleaner reads back, each with the tag
 * that the framework's RemoteViews writes for it into a parcel.
 */
public enum ParcelType {
    REFLECTION(2),
    REFLECTION_WITHOUT_PARAMS(5),
    BITMAP_REFLECTION(12);

    private final int code;

    ParcelType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
