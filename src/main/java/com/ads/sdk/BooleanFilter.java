package com.ads.sdk;

public interface BooleanFilter {
    /**
     * Single boolean test; what true means is left to each implementer.
     */
    boolean accept(boolean b);
}
