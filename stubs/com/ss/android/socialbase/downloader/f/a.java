/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry): one chunk of a
 * download as com.ads.sdk's ChunkReader fills it, under the short name its callers use: the bytes
 * (a) and how many of them the last read filled (c; -1 at the end of the stream).
 */
package com.ss.android.socialbase.downloader.f;

public class a {
    public final byte[] a;
    public int c;

    public a(int size) {
        this.a = new byte[size];
    }
}
