package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Envelope of a server response: a status code, a message and a typed payload that stays null
 * unless parsed.
 */
public class ApiResult<T extends JsonParsable> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 1 counts as success; every other value, including the default 0, is a failure.
     */
    public boolean isSuccess() {
        return code == 1;
    }
}
