package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Each constant has a fixed int code: 0 for extension, 1 for SDK.
 */
public enum PopType {

    POP_BY_Extension(0),
    POP_BY_SDK(1);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final int code;

    PopType(int code) {
        this.code = code;
    }
}
