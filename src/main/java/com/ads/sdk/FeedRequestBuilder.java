package com.ads.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Fluent builder; fields are public, so callers may also read or set them directly without the
 * setters.
 */
public class FeedRequestBuilder {
    
    public List<FeedItemModel> items;
    public int type;
    public String category;
    public String enterFrom;
    public int position;
    
    public static FeedRequestBuilder create() {
        return new FeedRequestBuilder();
    }
    
    private FeedRequestBuilder() {
    }
    
    /**
     * A null item leaves the current list untouched; otherwise the list is replaced so it holds
     * exactly this one item.
     */
    public FeedRequestBuilder setItem(FeedItemModel item) {
        if (item == null) {
            return this;
        }
        if (items == null) {
            items = new LinkedList<>();
        }
        items.clear();
        items.add(item);
        return this;
    }
    
    /**
     * Copies the caller's elements into the builder's own list; null keeps the previous contents,
     * an empty list clears them.
     */
    public FeedRequestBuilder setItems(List<FeedItemModel> items) {
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        return this;
    }
    
    public FeedRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }
    
    public FeedRequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }
    
    public FeedRequestBuilder setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }
    
    /**
     * False both when nothing was set and after setting an empty list.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }
    
    public FeedRequestBuilder setPosition(int position) {
        this.position = position;
        return this;
    }
}
