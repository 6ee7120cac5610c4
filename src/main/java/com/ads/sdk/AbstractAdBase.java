package com.ads.sdk;

/**
 * Empty abstract base with no members.
 */
public abstract class AbstractAdBase {
}
