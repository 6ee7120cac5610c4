package com.miletix.filesgo.ui.cleaner.image;

import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.StatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志上报
 */
public final class ImageCleanReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly in the static block below; the constructor is private, so this is the only
     * instance.
     */
    public static final ImageCleanReporter instance;

    /**
     * These flags are static and shared, so each one-shot event goes out once until reset is
     * called.
     */
    private static boolean imageHomeLogged;

    private static boolean scanAnimationLogged;

    private ImageCleanReporter() {
    }

    static {
        instance = new ImageCleanReporter();
    }

    public final void logScanAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45446, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // This event is sent first and the flag set after; logImageHome does it the other way
        // round, which only matters if reporting throws.
        if (!scanAnimationLogged) {
            StatsReporter.reportNameContainerFromSource("ScanAnimation", "ImageClean", "");
            scanAnimationLogged = true;
        }
    }

    public final void logImageHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!imageHomeLogged) {
            imageHomeLogged = true;
            StatsReporter.reportNameContainerFromSource("ImageHome", "ImageClean", "");
        }
    }

    public final void logDetailPage(String categoryName, int numberOfRows) {
        if (PatchProxy.proxy(new Object[]{categoryName, new Integer(numberOfRows)}, this, changeQuickRedirect, false, 45448, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The row count is sent as a string in the last field.
        StatsReporter.reportStyleTypeEvent("ImageDetailPage", "ImageClean", categoryName, String.valueOf(numberOfRows));
    }

    /**
     * JunkImageResultPage
     */
    public final void logJunkResult(int size, long sizeTotal) {
        if (PatchProxy.proxy(new Object[]{new Integer(size), new Long(sizeTotal)}, this, changeQuickRedirect, false, 45449, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sizes are sent as formatted text from StorageUtils.formatBytes, not as raw byte counts.
        StatsReporter.reportStyleTypeEvent("JunkImageResultPage", "ImageClean", String.valueOf(size), StorageUtils.formatBytes(sizeTotal));
    }

    /**
     * OtherImageResultPage
     */
    public static final void logOtherResult(String categoryName, int resultId) {
        if (PatchProxy.proxy(new Object[]{categoryName, new Integer(resultId)}, null, changeQuickRedirect, true, 45450, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportStyleTypeEvent("OtherImageResultPage", "ImageClean", categoryName, String.valueOf(resultId));
    }

    public final void logJunkCleanButton(int numberOfItems, long sizeOfItems) {
        if (PatchProxy.proxy(new Object[]{new Integer(numberOfItems), new Long(sizeOfItems)}, this, changeQuickRedirect, false, 45451, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportStyledType("JunkImageCleanButton", "ImageClean", String.valueOf(numberOfItems), StorageUtils.formatBytes(sizeOfItems));
    }

    public static final void logDetailDelete(int numberOfRows, long totalSize) {
        if (PatchProxy.proxy(new Object[]{new Integer(numberOfRows), new Long(totalSize)}, null, changeQuickRedirect, true, 45452, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportStyledType("ImageDetailPageDelete", "ImageClean", String.valueOf(numberOfRows), StorageUtils.formatBytes(totalSize));
    }

    /**
     * Clears both one-shot flags so the scan animation and home events can be reported again.
     */
    public final void reset() {
        scanAnimationLogged = false;
        imageHomeLogged = false;
    }

}
