package com.zenlenix.glidemodel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads installed apps' icons by package name and keeps each loaded Drawable in drawableCache.
 */
public class DrawableCacheHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by package name. Entries are only added or replaced, never removed, so each loaded
     * icon stays referenced for the life of the class.
     */
    private static final HashMap<String, Drawable> drawableCache = new HashMap<>();

    public DrawableCacheHelper() {
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The encoded bytes are copied once
     * by toByteArray.
     */
    private static InputStream toPngStream(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 37363, new Class[]{Bitmap.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return new ByteArrayInputStream(stream.toByteArray());
        }
    }

    /**
     * Returns null until a DrawableModelLoader fetch for that package has loaded its icon.
     */
    public static Drawable getCachedDrawable(String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, null, changeQuickRedirect, true, 37364, new Class[]{String.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        } else {
            synchronized (drawableCache) {
                return drawableCache.get(packageName);
            }
        }
    }

    public static class DrawableModel {
        public String packageName;
        public Context context;

        public DrawableModel(Context context, String packageName) {
            this.packageName = packageName;
            this.context = context;
        }
    }

    public static class DrawableModelLoader implements ModelLoader<DrawableModel, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DrawableModelLoader() {
        }

        @Override
        public ModelLoader.LoadData<InputStream> buildLoadData(final DrawableModel model, int width, int height, Options options) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 36091, new Class[]{DrawableModel.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
            if (result.isSupported) {
                return (ModelLoader.LoadData) result.result;
            }
            return new ModelLoader.LoadData<>(new ObjectKey(model), new DataFetcher<InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
                    if (!PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 36536, new Class[]{Priority.class, DataFetcher.DataCallback.class}, Void.TYPE).isSupported) {
                        // A null model is reported through the callback rather than thrown.
                        if (model == null) {
                            callback.onLoadFailed(new IllegalStateException("model is null"));
                            return;
                        }
                        Context context = model.context;
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            Drawable drawable = packageManager.getApplicationInfo(model.packageName, 0).loadIcon(packageManager);
                            if (drawable != null) {
                                // The drawable is cached before conversion, so it stays cached
                                // even when toBitmap returns null.
                                synchronized (DrawableCacheHelper.drawableCache) {
                                    DrawableCacheHelper.drawableCache.put(model.packageName, drawable);
                                }
                                Bitmap bitmap = IconBitmapUtils.toBitmap(drawable, context);
                                if (bitmap != null) {
                                    callback.onDataReady(DrawableCacheHelper.toPngStream(bitmap));
                                    return;
                                }
                            }
                            callback.onLoadFailed(new IllegalStateException("dr or bit is null"));
                        } catch (PackageManager.NameNotFoundException e) {
                            callback.onLoadFailed(e);
                        }
                    }
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public DataSource getDataSource() {
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(DrawableModel model) {
            return true;
        }
    }
}
