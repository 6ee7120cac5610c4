package com.ads.sdk;

/**
 * Empty abstract base with no members. PatchImpl extends it.
 */
public abstract class PatchBase {
}
