package com.zenlenix.glidemodel;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

/**
 * Subclass of AppGlideModule whose a(...) adds six app model types to the registry, each read as an
 * InputStream.
 */
public class AppBaseGlideModule extends AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppBaseGlideModule() {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // PatchProxy.proxy runs first; when its result isSupported, the super call and all six
        // additions below are skipped.
        if (!PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 35886, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            super.registerComponents(context, glide, registry);
            // Each call pairs a model class with InputStream and a factory. The factory ignores
            // its MultiModelLoaderFactory argument and returns a fresh loader on every call unless the proxy supplies
            // one.
            registry.append(AudioCoverModels.AudioFileModel.class, InputStream.class, new ModelLoaderFactory<AudioCoverModels.AudioFileModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<AudioCoverModels.AudioFileModel, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35618, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    // A proxy result is cast to ModelLoader without any check of its model type.
                    return result.isSupported ? (ModelLoader) result.result : new AudioCoverModels.EmbeddedPictureLoader();
                }
            });
            registry.append(ApkIconHelper.ApkModel.class, InputStream.class, new ModelLoaderFactory<ApkIconHelper.ApkModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<ApkIconHelper.ApkModel, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35787, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    return result.isSupported ? (ModelLoader) result.result : new ApkIconHelper.ApkModelLoader();
                }
            });
            // Same pattern as above; only the model class and loader differ from entry to entry.
            registry.append(PdfThumbnailLoader.PdfFileModel.class, InputStream.class, new ModelLoaderFactory<PdfThumbnailLoader.PdfFileModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<PdfThumbnailLoader.PdfFileModel, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 35930, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    return result.isSupported ? (ModelLoader) result.result : new PdfThumbnailLoader.PdfModelLoader();
                }
            });
            registry.append(VideoThumbnailLoader.VideoSource.class, InputStream.class, new ModelLoaderFactory<VideoThumbnailLoader.VideoSource, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<VideoThumbnailLoader.VideoSource, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36151, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    return result.isSupported ? (ModelLoader) result.result : new VideoThumbnailLoader.VideoThumbnailModelLoader();
                }
            });
            registry.append(DrawableCacheHelper.DrawableModel.class, InputStream.class, new ModelLoaderFactory<DrawableCacheHelper.DrawableModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<DrawableCacheHelper.DrawableModel, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36337, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    return result.isSupported ? (ModelLoader) result.result : new DrawableCacheHelper.DrawableModelLoader();
                }
            });
            // AppIconModel entries go to AppIconModelLoader, whose fetcher chooses between an
            // installed package and an APK file by AppIconModel.isInstalled.
            registry.append(AppIconModel.class, InputStream.class, new ModelLoaderFactory<AppIconModel, InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void teardown() {
                }

                @Override
                public ModelLoader<AppIconModel, InputStream> build(MultiModelLoaderFactory factory) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{factory}, this, changeQuickRedirect, false, 36280, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
                    return result.isSupported ? (ModelLoader) result.result : new AppIconModelLoader();
                }
            });
        }
    }
}
