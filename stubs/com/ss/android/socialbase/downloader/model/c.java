/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: one entry of the list com.ads.sdk.ConnectionFactory opens a download's
 * connection with. Nothing in the tree calls a member of it: the type alone.
 */
package com.ss.android.socialbase.downloader.model;

public class c {
}
