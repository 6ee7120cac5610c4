package com.ads.sdk;

/**
 * Base home card. getCount returns -1 here, and each subclass returns its own constant instead.
 */
public class CardItem implements CountProvider {
    public ListCardHolder.ItemClickListener listener;
    public String title;
    public String[] subTitles;
    public String[] iconUrls;
    public int sourceType;
    public int position;
    public int spanSize = 6;
    public boolean visible = true;
    public String badge = "";
    /** The last scan result of the card; null until one arrives. */
    public CacheCleaner.ScanCategory scanResult;
    /** Set until the card's first scan result arrives. */
    public boolean loading = true;
    public ListCardHolder.ItemClickListener callback;

    /**
     * Copies a config onto this card. The config's spanSize replaces the default of 6.
     */
    public void applyConfig(ItemConfigManager.ItemConfig config) {
        title = config.title;
        subTitles = config.subTitles;
        iconUrls = config.iconUrls;
        title = config.title;
        sourceType = config.show;
        position = config.sort;
        spanSize = config.spanSize;
        badge = config.redPoint;
    }

    public long timestamp = 0L;

    @Override
    public int getCount() {
        return -1;
    }
}
