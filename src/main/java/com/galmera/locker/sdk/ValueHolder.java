package com.galmera.locker.sdk;

/**
 * Holds a single mutable int as a card item.
 */
public class ValueHolder implements CardItem {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
