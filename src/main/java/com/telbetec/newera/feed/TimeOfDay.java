package com.telbetec.newera.feed;

import com.meituan.robust.ChangeQuickRedirect;

public enum TimeOfDay {
    TYPE_MORNING("", ""),

    TYPE_NOON("", ""),

    TYPE_AFTER_NOON("", ""),

    TYPE_DEFAULT("", "");

    public static ChangeQuickRedirect changeQuickRedirect;
    public String jsonKey;
    public String defaultValue;

    TimeOfDay(String jsonKey, String defaultValue) {
        this.jsonKey = jsonKey;
        this.defaultValue = defaultValue;
    }
}
