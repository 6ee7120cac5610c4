package com.zenlenix.glidemodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Glide model support for rendering the first page of a PDF file as a thumbnail image.
 */
public class PdfThumbnailLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Load model; the path must name a readable PDF file, and the context is carried along with it
     * but not read by the loader.
     */
    public static class PdfFileModel {

        public String path;
        public Context context;

        public PdfFileModel(Context context, String path) {
            this.path = path;
            this.context = context;
        }
    }

    /**
     * Compresses to PNG at quality 100 and holds the whole image in memory; a full-size first page
     * at ARGB_8888 uses width*height*4 bytes before it is compressed.
     */
    private static InputStream encodeBitmapToStream(final Bitmap bitmap) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect,
                true, 36080, new Class[]{Bitmap.class}, InputStream.class);
        if (action.isSupported) {
            return (InputStream) action.result;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return new ByteArrayInputStream(outputStream
                .toByteArray());
    }

    public static class PdfModelLoader implements ModelLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ModelLoader.LoadData buildLoadData(Object model, int width, int height,
                                                  Options options) {
            PatchProxyResult action = PatchProxy.proxy(
                    new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect,
                    false, 36259, new Class[]{Object.class, int.class, int.class, Options.class},
                    ModelLoader.LoadData.class);
            if (action.isSupported) {
                return (ModelLoader.LoadData) action.result;
            }

            // Unchecked cast: a model that is not a PdfFileModel throws ClassCastException here.
            return buildLoadData((PdfFileModel) model, width, height, options);
        }

        @Override
        public boolean handles(Object model) {
            PatchProxyResult action = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect,
                    false, 36258, new Class[]{Object.class}, Boolean.TYPE);
            if (action.isSupported) {
                return (Boolean) action.result;
            }

            // Also casts, so a non-PdfFileModel model throws instead of returning false.
            return canHandle((PdfFileModel) model);
        }

        /**
         * Accepts every PdfFileModel, including a null one; bad paths are reported later by the
         * fetcher.
         */
        public boolean canHandle(final PdfFileModel model) {
            return true;
        }

        public ModelLoader.LoadData<InputStream> buildLoadData(final PdfFileModel model, int width, int height,
                                                               Options options) {
            PatchProxyResult action = PatchProxy.proxy(
                    new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect,
                    false, 36257, new Class[]{PdfFileModel.class, int.class, int.class, Options.class},
                    ModelLoader.LoadData.class);
            if (action.isSupported) {
                return (ModelLoader.LoadData<InputStream>) action.result;
            }

            // The cache key wraps the model object itself, so hits depend on ObjectKey equality of
            // the model instance.
            return new ModelLoader.LoadData<>(new ObjectKey(model), new DataFetcher<InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loadData(Priority priority,
                                     DataFetcher.DataCallback<? super InputStream>
                                             callback) {
                    PatchProxyResult action = PatchProxy.proxy(new Object[]{priority, callback}, this,
                            changeQuickRedirect, false, 35867,
                            new Class[]{Priority.class, DataFetcher.DataCallback.class}, Void.TYPE);
                    if (action.isSupported) {
                        return;
                    }

                    // Each failure path reports exactly once to the callback and then breaks out.
                    do {
                        if (model == null) {
                            callback.onLoadFailed(
                                    new IllegalStateException("model is null"));
                            break;
                        } else {
                            File pdfFile = new File(model.path);
                            if (!pdfFile.exists()) {
                                callback.onLoadFailed(new IllegalStateException(
                                        pdfFile.getAbsolutePath() + " nos exist"));
                                break;
                            } else if (pdfFile.length() < 1024) {
                                callback.onLoadFailed(new IllegalStateException(
                                        pdfFile.getAbsolutePath() + " length < 1024"));
                                break;
                            }
                            try {
                                Bitmap bitmap = null;
                                ParcelFileDescriptor descriptor = ParcelFileDescriptor
                                        .open(new File(model.path),
                                                ParcelFileDescriptor.MODE_READ_ONLY);
                                if (descriptor != null) {
                                    PdfRenderer renderer = new PdfRenderer(descriptor);
                                    // Only page 0 is rendered, at the page's own size; the
                                    // requested width and height are ignored.
                                    PdfRenderer.Page page = renderer.openPage(0);
                                    bitmap = Bitmap
                                            .createBitmap(page.getWidth(),
                                                    page.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                    // The bitmap is created without a fill, so transparent parts
                                    // of the page stay transparent.
                                    page.render(bitmap, null, null,
                                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                    if (null != page) {
                                        page.close();
                                    }
                                    renderer.close();
                                    descriptor.close();
                                }

                                if (null == bitmap) {
                                    callback.onLoadFailed(new IllegalStateException("bitmap is null"));
                                } else {
                                    callback.onDataReady(encodeBitmapToStream(bitmap));
                                }
                            } catch (Exception e) {
                                callback.onLoadFailed(e);
                            }
                        }
                    } while (false);
                }

                // Cleanup and cancel do nothing: the load runs synchronously inside loadData, so
                // there is nothing left to release or stop.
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
    }
}
