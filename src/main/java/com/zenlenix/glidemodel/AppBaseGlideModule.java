package com.zenlenix.glidemodel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.ads.sdk.aby;
import com.ads.sdk.ze;
import com.ads.sdk.zf;
import com.ads.sdk.zi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * Subclass of aby whose a(...) adds six app model types to the registry, each read as an
 * InputStream.
 */
public class AppBaseGlideModule extends aby {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppBaseGlideModule() {
    }

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // PatchProxy.proxy runs first; when its result isSupported, the super call and all six
        // additions below are skipped.
        if (!PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 35886, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            super.a(context, glide, registry);
            // Each call pairs a model class with InputStream and a factory. The factory ignores
            // its zi argument and returns a fresh loader on every call unless the proxy supplies
            // one.
            registry.a(Model.AudioFileModel.class, InputStream.class, new zf<Model.AudioFileModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<Model.AudioFileModel, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35618, new Class[]{zi.class}, ze.class);
                    // A proxy result is cast to ze without any check of its model type.
                    return result.isSupported ? (ze) result.result : new Model.EmbeddedPictureLoader();
                }
            });
            registry.a(ApkIconHelper.ApkModel.class, InputStream.class, new zf<ApkIconHelper.ApkModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<ApkIconHelper.ApkModel, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35787, new Class[]{zi.class}, ze.class);
                    return result.isSupported ? (ze) result.result : new ApkIconHelper.ApkModelLoader();
                }
            });
            // Same pattern as above; only the model class and loader differ from entry to entry.
            registry.a(PdfThumbnailLoader.PdfFileModel.class, InputStream.class, new zf<PdfThumbnailLoader.PdfFileModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<PdfThumbnailLoader.PdfFileModel, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35930, new Class[]{zi.class}, ze.class);
                    return result.isSupported ? (ze) result.result : new PdfThumbnailLoader.PdfModelLoader();
                }
            });
            registry.a(VideoThumbnailLoader.VideoSource.class, InputStream.class, new zf<VideoThumbnailLoader.VideoSource, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<VideoThumbnailLoader.VideoSource, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36151, new Class[]{zi.class}, ze.class);
                    return result.isSupported ? (ze) result.result : new VideoThumbnailLoader.VideoThumbnailModelLoader();
                }
            });
            registry.a(DrawableCacheHelper.DrawableModel.class, InputStream.class, new zf<DrawableCacheHelper.DrawableModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<DrawableCacheHelper.DrawableModel, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36337, new Class[]{zi.class}, ze.class);
                    return result.isSupported ? (ze) result.result : new DrawableCacheHelper.DrawableModelLoader();
                }
            });
            // AppModel entries go to AppIconModelLoader, whose fetcher chooses between an
            // installed package and an APK file by AppModel.isInstalled.
            registry.a(AppModel.class, InputStream.class, new zf<AppModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ze<AppModel, InputStream> a(zi factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36280, new Class[]{zi.class}, ze.class);
                    return result.isSupported ? (ze) result.result : new AppIconModelLoader();
                }
            });
        }
    }
}
