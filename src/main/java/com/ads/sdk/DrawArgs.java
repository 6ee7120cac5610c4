package com.ads.sdk;

import java.util.List;

/**
 * What a draw page is opened with: its scene, page limit, ad code ids and the items it shows.
 */
public class DrawArgs {
    public int scene;
    public int pageLimit;
    public String adCodeId;
    public String nativeAdCodeId;
    public List<Object> items;

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }
}
