package com.bx.adsdk.bean;

/**
 * An ad that a campaign web page asked for through the JS bridge: its request id, ad type (a
 * reward video, "4" a bottom banner, "13" a middle banner) and the page's ad position id.
 */
public class JsBridgeBean {
    public String requestId;
    public String adType;
    public String pid;
}
