/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: the part of a download that com.ads.sdk.DownloadEngine gives by task id and
 * hands to its error resolution. Nothing in the tree calls a member of it: the type alone.
 */
package com.ss.android.socialbase.downloader.model;

public class b {
}
