package com.ads.sdk;

/**
 * The addresses of the ad campaign server that AdSdk reports events to and CampaignFragment
 * loads its pages from: a base URL and the paths under it. There is no such server for this
 * build, so both base URLs point at this machine.
 */
public class AdConfig {
    public static String testBaseUrl = "http://127.0.0.1:8080/";
    public static String baseUrl = testBaseUrl;
    public static String requestPath = "campaign/index";
    public static String eventPath = "campaign/event";
    public static String batchEventPath = "campaign/event/batch";
    public static String dataUrl = "campaign/data";
    public static String sendUrl = "campaign/send";
}
