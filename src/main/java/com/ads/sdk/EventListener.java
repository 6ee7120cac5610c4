package com.ads.sdk;

/**
 * Receives every posted Event; implementations filter by type themselves with instanceof.
 */
public interface EventListener {

    void onEvent(Event event);

}
