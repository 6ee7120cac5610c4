package com.bumptech.glide.load;

import com.ads.sdk.Resource;

public interface l<T> extends d<Resource<T>> {
    /**
     * Takes the same Options type the load classes use to look up option values.
     */
    c a(Options options);
}
