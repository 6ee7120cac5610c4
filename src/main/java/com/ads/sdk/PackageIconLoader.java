package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the icon of an installed package into an ImageView: the bytes come from an
 * IconBytesProvider off the main thread, the decoded bitmap is kept in a memory cache, and a view
 * that has since been bound to another package is left alone.
 */
public class PackageIconLoader {
    private static PackageIconLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final Map<ImageView, String> bound = new WeakHashMap<>();
    private ExecutorService executor;

    private PackageIconLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PackageIconLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PackageIconLoader(context);
        }
        return instance;
    }

    public void load(final ImageView view, final String packageName, final IconBytesProvider provider) {
        if (view == null || packageName == null || provider == null) {
            return;
        }
        bound.put(view, packageName);
        Bitmap cached = cache.get(packageName);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor().execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = provider.getIconBytes(context, packageName);
                final Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                cache.put(packageName, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (packageName.equals(bound.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void loadIcon(ImageView view, String packageName, IconBytesProvider provider) {
        load(view, packageName, provider);
    }

    public void displayIcon(ImageView view, String packageName, IconBytesProvider provider) {
        load(view, packageName, provider);
    }

    /** As load, showing the placeholder (when given) until the icon arrives. */
    public void loadImage(ImageView view, String packageName, Drawable placeholder, IconBytesProvider provider) {
        if (view != null && placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        load(view, packageName, provider);
    }

    public void displayImage(ImageView view, String packageName, Drawable placeholder, IconBytesProvider provider) {
        loadImage(view, packageName, placeholder, provider);
    }

    /** Drops the cached icons. */
    public void clear() {
        cache.evictAll();
    }

    /** Drops the cached icons and stops the loading thread; a later load starts a new one. */
    public synchronized void release() {
        clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
