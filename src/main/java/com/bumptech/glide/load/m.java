package com.bumptech.glide.load;

import android.content.Context;

import com.ads.sdk.Resource;

public interface m<T> extends g {
    /**
     * Receives the target size as outWidth and outHeight and returns a resource of the same type.
     */
    Resource<T> a(Context context, Resource<T> resource,
                  int outWidth, int outHeight);
}
