package com.ads.sdk;

public interface ItemSelectListener {
    /**
     * The item arrives untyped, so callers must cast it.
     */
    void onSelect(Object item);
}
