package com.ads.sdk;

/**
 * The listener a SwipeView is given; the view holds it and calls nothing on it.
 */
public interface SwipeListener {
}
