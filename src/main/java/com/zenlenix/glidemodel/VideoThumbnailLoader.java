package com.zenlenix.glidemodel;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Glide model loader that turns a VideoSource into one decoded frame, served as PNG bytes.
 */
public class VideoThumbnailLoader {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Re-encodes the frame losslessly as PNG; the quality argument 100 is ignored for PNG. The
     * whole image is held in memory twice, once in the buffer and once in the copied array.
     */
    private static InputStream bitmapToPngStream(Bitmap bitmap) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 35381, new Class[]{Bitmap.class}, InputStream.class);
        if (patchProxyResult.isSupported) {
            return (InputStream) patchProxyResult.result;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    /**
     * duration starts null and is filled in as a side effect of loading, in milliseconds as a
     * string, only when a frame load reaches that step.
     */
    public static class VideoSource {
        public String duration;
        public String dataSource;

        public VideoSource(String mDataSource) {
            this.dataSource = mDataSource;
        }
    }

    public static class VideoThumbnailModelLoader implements ModelLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The cache key wraps the model object itself, so cache hits depend on VideoSource
         * equality, which here is identity because equals is not overridden.
         */
        public LoadData<InputStream> buildLoadData(final VideoSource model, int width, int height, Options options) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{model, Integer.valueOf(width), Integer.valueOf(height), options}, this, changeQuickRedirect, false, 37286, new Class[]{VideoSource.class, Integer.TYPE, Integer.TYPE, Options.class}, LoadData.class);
            if (patchProxyResult.isSupported) {
                return (LoadData) patchProxyResult.result;
            }
            return new LoadData<>(new ObjectKey(model), new DataFetcher<InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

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
                public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
                    if (PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 35932, new Class[]{Priority.class, DataFetcher.DataCallback.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Reports a null model as a failed load instead of throwing inside the
                    // fetcher.
                    if (model == null) {
                        callback.onLoadFailed(new IllegalStateException("model is null"));
                        return;
                    }
                    Bitmap bitmap = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Grab a frame and the duration; failures end up as a null bitmap
                    try {
                        // Any exception from here on leaves bitmap null, so setDataSource failing
                        // on a bad path ends as "bitmap is null" rather than a crash. If the frame
                        // is read but metadata fails, the frame is still delivered and duration
                        // stays as before.
                        retriever.setDataSource(model.dataSource);
                        bitmap = retriever.getFrameAtTime();
                        model.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } catch (Exception ignored) {
                    } finally {
                        // release is wrapped separately so a failure while freeing the retriever
                        // cannot replace a successful result.
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                    // getFrameAtTime returns null when no frame can be decoded, which lands here
                    // alongside caught errors.
                    if (bitmap == null) {
                        callback.onLoadFailed(new IllegalStateException("bitmap is null"));
                        return;
                    }
                    callback.onDataReady(bitmapToPngStream(bitmap));
                }

                @Override
                public DataSource getDataSource() {
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(Object candidate) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{candidate}, this, changeQuickRedirect, false, 37287, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // Casts without checking, so a non-VideoSource model throws ClassCastException here
            // rather than returning false.
            return isModelSupported((VideoSource) candidate);
        }

        @Override
        public LoadData buildLoadData(Object model, int width, int height, Options options) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 37288, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Options.class}, LoadData.class);
            if (patchProxyResult.isSupported) {
                return (LoadData) patchProxyResult.result;
            }
            return buildLoadData((VideoSource) model, width, height, options);
        }

        /**
         * Accepts every VideoSource, including null.
         */
        public boolean isModelSupported(VideoSource model) {
            return true;
        }
    }
}
