package com.ads.sdk;

/**
 * Holds one mutable int index.
 */
public class IndexHolder {
    public int index;


    public IndexHolder(int i) {
        this.index = i;
    }
}
