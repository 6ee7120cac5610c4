package org.wellefen.libumeng;

/**
 * Marker type with no members; InstanceHolder stores one.
 */
public interface Tracker {
}
