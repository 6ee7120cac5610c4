package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * value is set only by the constructor. extra defaults to 0.
 */
public class IndexValue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int extra;
    public int value;

    public IndexValue(int value) {
        this.value = value;
    }
}
