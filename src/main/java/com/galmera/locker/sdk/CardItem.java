package com.galmera.locker.sdk;

/**
 * Marker interface with no methods, so implementers take on no behavior.
 */
public interface CardItem {
}
