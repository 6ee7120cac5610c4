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

    private volatile CacheCleaner.ScanCategory imageResult;
    private volatile CacheCleaner.ScanCategory weChatResult;

    public static ScanResultCache getInstance() {
        return INSTANCE;
    }

    /** Stores the image category (1014). */
    public void save(CacheCleaner.ScanCategory result) {
        imageResult = result;
    }

    public void saveResult(CacheCleaner.ScanCategory result) {
        save(result);
    }

    public void cacheResult(CacheCleaner.ScanCategory result) {
        save(result);
    }

    public CacheCleaner.ScanCategory getImageResult() {
        return imageResult;
    }

    public CacheCleaner.ScanCategory getScanResult() {
        return imageResult;
    }

    public CacheCleaner.ScanCategory getRubbishResult() {
        return imageResult;
    }

    /** The image category's items, or null before one was stored. */
    public List<JunkItem> getItems() {
        CacheCleaner.ScanCategory result = imageResult;
        return result != null ? result.rubbishItems : null;
    }

    /** Stores the WeChat voice category (1016). */
    public void add(CacheCleaner.ScanCategory result) {
        weChatResult = result;
    }

    public CacheCleaner.ScanCategory getWeChatResult() {
        return weChatResult;
    }

    public CacheCleaner.ScanCategory getResult() {
        return weChatResult;
    }
}
