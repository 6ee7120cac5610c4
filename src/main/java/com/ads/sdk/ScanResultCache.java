package com.ads.sdk;

import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.List;

/**
 * Keeps the last categories of the junk scan that screens outside the junk clean open from: the
 * junk images (category 1014, also read by the compress screens) and the WeChat voice files
 * (category 1016).
 */
public class ScanResultCache {

    private static final ScanResultCache INSTANCE = new ScanResultCache();

    private volatile CacheCleaner.ScanResult2 imageResult;
    private volatile CacheCleaner.ScanResult2 weChatResult;

    public static ScanResultCache getInstance() {
        return INSTANCE;
    }

    /** Stores the image category (1014). */
    public void save(CacheCleaner.ScanResult2 result) {
        imageResult = result;
    }

    public void saveResult(CacheCleaner.ScanResult2 result) {
        save(result);
    }

    public void cacheResult(CacheCleaner.ScanResult2 result) {
        save(result);
    }

    public CacheCleaner.ScanResult2 getImageResult() {
        return imageResult;
    }

    public CacheCleaner.ScanResult2 getScanResult() {
        return imageResult;
    }

    public CacheCleaner.ScanResult2 getRubbishResult() {
        return imageResult;
    }

    /** The image category's items, or null before one was stored. */
    public List<JunkItem> getItems() {
        CacheCleaner.ScanResult2 result = imageResult;
        return result != null ? result.rubbishItems : null;
    }

    /** Stores the WeChat voice category (1016). */
    public void add(CacheCleaner.ScanResult2 result) {
        weChatResult = result;
    }

    public CacheCleaner.ScanResult2 getWeChatResult() {
        return weChatResult;
    }

    public CacheCleaner.ScanResult2 getResult() {
        return weChatResult;
    }
}
