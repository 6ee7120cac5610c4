package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class ApiException2 extends Exception{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;

    public ApiException2(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
