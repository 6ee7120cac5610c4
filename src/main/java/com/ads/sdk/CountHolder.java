package com.ads.sdk;

/**
 * Mutable int box for a count.
 */
public class CountHolder {

    public int value;

    public CountHolder(int value) {
        this.value = value;
    }
}
