package com.ads.sdk;

/**
 * The content server's answer to a report (ShortVideoApi.requestAction); its caller only needs to know that the report went through.
 */
public class ActionResponse {
}
