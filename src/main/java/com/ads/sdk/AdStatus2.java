package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

/**
 * Mutable status holder. The setters return this, so calls can be chained.
 */
public class AdStatus2 {
    public static int STATE_IDLE = 0;

    public static int STATE_READY = 1;

    public static int STATE_ERROR = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int state;

    private long timeout;

    private JSONObject extra;

    private int code;

    private String message;

    private String detail;

    /**
     * Starts idle with code 0, an empty message and detail, and no extra data.
     */
    public AdStatus2() {
        state = STATE_IDLE;
        timeout = 0;
        extra = null;
        code = 0;
        message = "";
        detail = "";
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    public int getCode() {
        return code;
    }

    public AdStatus2 setState(int state) {
        this.state = state;
        return this;
    }

    public AdStatus2 setCode(int code) {
        this.code = code;
        return this;
    }
}
