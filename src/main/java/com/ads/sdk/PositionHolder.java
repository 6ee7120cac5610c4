package com.ads.sdk;

/**
 * Mutable int box for a position.
 */
public class PositionHolder {

public int value;
    public PositionHolder(int value) {
        this.value = value;
    }
}
