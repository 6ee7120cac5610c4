package com.zenlenix.glidemodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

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

/**
 * Static helpers plus a loader for ApkModel. The helpers return null instead of throwing when the
 * APK cannot be read.
 */
public class ApkIconHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApkIconHelper() {
    }

    /**
     * Encodes the bitmap to PNG in memory. PNG is lossless, so the quality value 100 has no
     * effect. toByteArray copies the bytes, so the encoded image is held twice until the output
     * stream is dropped.
     */
    private static InputStream toPngStream(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 35599, new Class[]{Bitmap.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return new ByteArrayInputStream(stream.toByteArray());
        }
    }

    /**
     * Returns null for a null or empty path and for any Throwable from the lookup, so callers only
     * need a null check. Flags 0 request no optional fields.
     */
    public static PackageInfo getArchiveInfo(PackageManager packageManager, String apkPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageManager, apkPath}, null, changeQuickRedirect, true, 35600, new Class[]{PackageManager.class, String.class}, PackageInfo.class);
        if (result.isSupported) {
            return (PackageInfo) result.result;
        } else {
            try {
                if (TextUtils.isEmpty(apkPath)) {
                    return null;
                }
                return packageManager.getPackageArchiveInfo(apkPath, 0);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    // Builds Resources for an APK file through a fresh AssetManager, so the APK need not be installed.
    public static Resources getApkResources(Context context, String apkPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apkPath}, null, changeQuickRedirect, true, 35601, new Class[]{Context.class, String.class}, Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        } else {
            Resources resources = null;
            // Any reflection or construction failure is swallowed and leaves the result null. The
            // display metrics and configuration come from the caller's resources, so density and
            // locale follow the running app.
            try {
                Class<?> assetManagerClass = Class.forName("android.content.res.AssetManager");
                Object assetManager = assetManagerClass.newInstance();
                assetManagerClass.getMethod("addAssetPath", String.class).invoke(assetManager, apkPath);
                Resources appResources = context.getResources();
                resources = new Resources((AssetManager) assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
            } catch (Throwable e) {
            }
            return resources;
        }
    }

    /**
     * packageName is handed to getArchiveInfo and getApkResources as a file path, so it must hold
     * the APK's path.
     */
    public static class ApkModel {
        public String packageName;
        public Context context;

        public ApkModel(Context context, String packageName) {
            this.packageName = packageName;
            this.context = context;
        }
    }

    public static class ApkModelLoader implements ModelLoader<ApkModel, InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ApkModelLoader() {
        }

        @Override
        public ModelLoader.LoadData<InputStream> buildLoadData(final ApkModel model, int width, int height, Options options) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Integer(width), new Integer(height), options}, this, changeQuickRedirect, false, 35553, new Class[]{ApkModel.class, Integer.TYPE, Integer.TYPE, Options.class}, ModelLoader.LoadData.class);
            if (result.isSupported) {
                return (ModelLoader.LoadData) result.result;
            }
            return new ModelLoader.LoadData<>(new ObjectKey(model.packageName), new DataFetcher<InputStream>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
                    if (!PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 36147, new Class[]{Priority.class, DataFetcher.DataCallback.class}, Void.TYPE).isSupported) {
                        if (model == null) {
                            callback.onLoadFailed(new IllegalStateException("model is null"));
                            return;
                        }
                        Context context = model.context;
                        PackageManager packageManager = context.getPackageManager();
                        Drawable drawable = null;
                        // model.packageName is parsed as an APK archive path here.
                        PackageInfo info = ApkIconHelper.getArchiveInfo(context.getPackageManager(), model.packageName);
                        if (info != null) {
                            // When labelRes is 0 the icon comes from loadIcon. Otherwise it is
                            // read by applicationInfo.icon from the APK's own Resources.
                            if (info.applicationInfo.labelRes == 0) {
                                drawable = info.applicationInfo.loadIcon(packageManager);
                            } else {
                                Resources resources = ApkIconHelper.getApkResources(context, model.packageName);
                                // A null Resources leaves drawable null, which ends in the "dr or
                                // bit is null" failure below.
                                if (resources != null) {
                                    try {
                                        drawable = resources.getDrawable(info.applicationInfo.icon);
                                    } catch (Throwable e) {
                                        // A failed resource lookup is wrapped and reported. Each
                                        // branch returns after exactly one callback call.
                                        callback.onLoadFailed(new RuntimeException(e));
                                        return;
                                    }
                                }
                            }
                        }
                        if (drawable != null) {
                            Bitmap bitmap = IconBitmapUtils.toBitmap(drawable, context);
                            if (bitmap != null) {
                                callback.onDataReady(ApkIconHelper.toPngStream(bitmap));
                                return;
                            }
                        }
                        // Reached when there is no archive info, no drawable or no bitmap; all
                        // three report the same error.
                        callback.onLoadFailed(new IllegalStateException("dr or bit is null"));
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
                    // Data is reported as LOCAL, read from the device.
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(ApkModel model) {
            return true;
        }
    }
}
