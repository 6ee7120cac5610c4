package com.ads.sdk;

/**
 * Concrete PatchBase that adds no members.
 */
public class PatchImpl extends PatchBase {
}
