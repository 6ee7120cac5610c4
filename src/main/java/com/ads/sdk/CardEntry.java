package com.ads.sdk;

/**
 * Child type that ExpandableGroup returns from getChildren.
 */
public interface CardEntry extends DetailItem {
    int count();
}
