package com.ads.sdk;

/**
 * The content server's answer to the content config request (ShortVideoApi.requestConfig); no screen of the app reads its fields.
 */
public class ConfigResponse {
}
