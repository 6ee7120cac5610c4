package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class AccountApiException extends Exception{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;

    public AccountApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
