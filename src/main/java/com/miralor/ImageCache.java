package com.miralor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads the images of update prompts and notifications: into memory for a callback, into an
 * ImageView, or only into the cache (load without a callback) so that a later show finds them.
 */
public abstract class ImageCache {

    /** Hears the end of one load: the bitmap, or why there is none. */
    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed(String error);
    }

    public abstract void load(Context context, String url, LoadCallback callback);

    public abstract void load(Context context, String url, LoadCallback callback, int width, int height);

    public abstract void load(Context context, String url);

    public abstract void load(Context context, String url, int width, int height);

    public abstract void loadTo(Context context, String url, ImageView view);

    public abstract void loadTo(Context context, String url, ImageView view, int width, int height);

    /** Drops the cached images. */
    public abstract void clear(Context context);
}
