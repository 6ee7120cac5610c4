package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable snapshot of m3u8 download progress; every field is final and the URL and path must be
 * non-null.
 */
public final class M3u8RemarkBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String downloadingPath;//m3u8文件存储的文件夹路径

    private final String downloadingUrl;//下载的url
    /**
     * Existing comment says bytes downloaded; nothing here checks it against totalPieceNum or
     * currentIndex.
     */
    private final long downloadedByte;//已经下载的字节数

    public String getDownloadingUrl() {
        return this.downloadingUrl;
    }

    public long getDownloadedByte() {
        return this.downloadedByte;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    private final int currentIndex;//当前下载到第几个piece

    /**
     * Only the two strings are checked; negative byte counts or an index past totalPieceNum are
     * accepted as given.
     */
    public M3u8RemarkBean(String downloadingUrl, String downloadingPath, long downloadedByte, int currentIndex, int totalPieceNum) {
        Intrinsics.checkNotNull(downloadingUrl, "downloadingUrl");
        Intrinsics.checkNotNull(downloadingPath, "downloadingPath");
        this.downloadingUrl = downloadingUrl;
        this.downloadingPath = downloadingPath;
        this.downloadedByte = downloadedByte;
        this.currentIndex = currentIndex;
        this.totalPieceNum = totalPieceNum;
    }

    private final int totalPieceNum;

    @Override
    public String toString() {
        // A supported patch result replaces the whole method body; the same guard opens every
        // patched method below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9748, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "M3U8RemarkBean(downloadingUrl=" + this.downloadingUrl + ", downloadingPath=" + this.downloadingPath + ", downloadedByte=" + this.downloadedByte + ", currentIndex=" + this.currentIndex + ", totalPieceNum=" + this.totalPieceNum + ")";
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9749, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String url = this.downloadingUrl;
        // Standard 31-multiplier fold over all five fields; the long is folded to 32 bits by XOR
        // of its halves, matching Long.hashCode.
        int hash = ((((((((url != null ? url.hashCode() : 0) * 31) + (this.downloadingPath != null ? this.downloadingPath.hashCode() : 0)) * 31) + ((int) (this.downloadedByte ^ (this.downloadedByte >>> 32)))) * 31) + this.currentIndex) * 31) + this.totalPieceNum;
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // same stays 1 only when other is this same object; any other path either returns true early
        // or sets it to 0.
        int same = 1;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 9750, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this != other) {
            if (other instanceof M3u8RemarkBean) {
                M3u8RemarkBean otherBean = (M3u8RemarkBean) other;
                // All five fields must match, so two snapshots of the same download at different
                // progress are not equal.
                if (Intrinsics.areEqual((Object) this.downloadingUrl, (Object) otherBean.downloadingUrl) && Intrinsics.areEqual((Object) this.downloadingPath, (Object) otherBean.downloadingPath) && this.downloadedByte == otherBean.downloadedByte && this.currentIndex == otherBean.currentIndex && this.totalPieceNum == otherBean.totalPieceNum) {
                    return true;
                }
            }
            same = 0;
        }
        return same != 0;
    }
}
