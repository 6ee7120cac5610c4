package com.miletix.filesgo.utils;

import com.ads.sdk.CacheCleaner;

/** The sizes behind the home screen's storage summary (CleanResultStats keeps one SizeData). */
public class ResultData {

    /**
     * The last scan result and its size for each stored scan type (1, 4, 5, 8), the storage
     * totals, and the remaining size StatsContinuation derives from them, all in bytes.
     */
    public static class SizeData {
        public long type1Size;
        public CacheCleaner.ScanCategory type1Result;
        public long type4Size;
        public CacheCleaner.ScanCategory type4Result;
        public long type5Size;
        public CacheCleaner.ScanCategory type5Result;
        public long type8Size;
        public CacheCleaner.ScanCategory type8Result;
        public long totalSize;
        public long excludedSize;
        public long reservedSize;
        public long taskSize;
        public long remainingSize;
    }
}
