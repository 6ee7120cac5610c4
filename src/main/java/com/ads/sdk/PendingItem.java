package com.ads.sdk;

/**
 * A file waiting for a cloud scan, as PendingSaver stores it.
 */
public class PendingItem {
}
