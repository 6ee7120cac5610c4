package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Immutable int box, set only in the constructor.
 */
public class ValueHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;

    public ValueHolder(int dataValue) {
        this.value = dataValue;
    }

    public int getValue() {
        return value;
    }

}
