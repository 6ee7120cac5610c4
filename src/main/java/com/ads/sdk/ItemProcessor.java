package com.ads.sdk;

import java.util.ListIterator;

/**
 * Receives a ListIterator, so an implementation can walk the list and edit it in place.
 */
public interface ItemProcessor {
    void process(ListIterator<ProcessedItem> listIterator);
}
