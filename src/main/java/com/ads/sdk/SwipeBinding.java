package com.ads.sdk;

/**
 * What a SwipeView binds its old and new views to; the view hands it back unread.
 */
public interface SwipeBinding {
}
