package com.renbezo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Loads images by URL, either into a callback or directly into an ImageView. The width and height
 * overloads request a target size.
 */
public abstract class ImageCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface LoadCallback {
        /**
         * Receives a string describing the failure.
         */
        void onFailed(String reason);

        void onLoaded(Bitmap bitmap);
    }

    public abstract void clear(Context context);

    public abstract void load(Context context, String url);

    public abstract void load(Context context, String url, int width, int height);

    public abstract void load(Context context, String url, LoadCallback loadCallback);

    public abstract void load(Context context, String url, LoadCallback loadCallback, int width, int height);

    public abstract void loadTo(Context context, String url, ImageView imageView);

    public abstract void loadTo(Context context, String url, ImageView imageView, int width, int height);
}
