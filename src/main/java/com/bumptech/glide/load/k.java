package com.bumptech.glide.load;

import com.ads.sdk.Resource;

import java.io.IOException;

public interface k<T, Z> {
    /**
     * Both methods take the same source and options. The first returns a yes or no for that pair.
     */
    boolean a(T source, Options options) throws IOException;

    Resource<Z> a(T source,
                  int width,
                  int height,
                  Options options)
            throws IOException;
}
