package org.brilaria.xiaoman.runtime;

/**
 * Single no-argument callback; implementers receive no event details.
 */
public interface AdHandle {

    void onAdEvent();


}
