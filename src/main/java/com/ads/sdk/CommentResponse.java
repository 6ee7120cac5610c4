package com.ads.sdk;

/**
 * The content server's answer to a comment list request (ShortVideoApi.requestComments); no screen of the app reads its fields.
 */
public class CommentResponse {
}
