package com.ads.sdk;

/** The scrollable container a cache-clean step scrolls, found by its class name. */
public class ContainerRule {
    public String className;
}
