package com.bx.adsdk.bean;

/**
 * A log report that a web page asked for: request id, user agent and log type.
 */
public class JsBean {
    public String requestId;
    public String ua;
    public int logType;
}
