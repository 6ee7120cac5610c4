package com.zenlenix.glidemodel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.AppContext;
import com.bumptech.glide.load.data.DataFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads an AppIconModel's icon as a PNG stream. As a side effect it records the app's label in
 * labelCache under the model's key.
 */
public class InstalledAppIconFetcher implements DataFetcher<InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AppIconModel model;
    private final boolean isArchive;
    // App labels resolved while loading icons, keyed by AppIconModel.getKey().
    private static final HashMap<String, String> labelCache = new HashMap<>();

    public InstalledAppIconFetcher(AppIconModel model) {
        this.model = model;
        this.isArchive = false;
    }

    /**
     * Returns null for a null or empty path and for any Throwable, so the caller only checks for
     * null.
     */
    public static PackageInfo getArchiveInfo(PackageManager packageManager, String apkPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{packageManager, apkPath}, null, changeQuickRedirect, true, 36339, new Class[]{PackageManager.class, String.class}, PackageInfo.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apkPath}, null, changeQuickRedirect, true, 36340, new Class[]{Context.class, String.class}, Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        } else {
            Resources resources = null;
            // Any reflection or construction failure is swallowed and yields null. Metrics and
            // configuration come from the given context.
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
     * Returns null until a fetch for that key has stored a label. labelCache only ever gains or
     * replaces entries.
     */
    public static String getCachedLabel(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 36341, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            synchronized (labelCache) {
                return labelCache.get(key);
            }
        }
    }

    private InputStream toPngStream(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 36342, new Class[]{Bitmap.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return new ByteArrayInputStream(stream.toByteArray());
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void cleanup() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        if (!PatchProxy.proxy(new Object[]{priority, callback}, this, changeQuickRedirect, false, 36343, new Class[]{Priority.class, DataFetcher.DataCallback.class}, Void.TYPE).isSupported) {
            Drawable drawable = null;
            // The Context comes from AppContext.getAppContext(), not from the model.
            Context context = AppContext.getAppContext();
            PackageManager packageManager = context.getPackageManager();

            // Installed apps are looked up by package name. Otherwise the model's apkPath is
            // parsed as an archive.
            if (this.model.isInstalled()) {
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.model.getPackageName(), 0);
                    drawable = applicationInfo.loadIcon(packageManager);
                    synchronized (labelCache) {
                        // The label is stored before the icon is converted, so it stays cached
                        // even if toBitmap returns null.
                        labelCache.put(this.model.getKey(), String.valueOf(applicationInfo.loadLabel(packageManager)));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // drawable stays null and the failure is reported below
                }
            } else {
                // getKey returns apkPath in this branch. A null apkPath gives a null key, which
                // HashMap accepts.
                PackageInfo info = getArchiveInfo(packageManager, this.model.getApkPath());
                if (info != null) {
                    // labelRes 0: the label comes from getApplicationLabel and the icon from
                    // loadIcon. Otherwise both come from the APK's own Resources.
                    if (info.applicationInfo.labelRes == 0) {
                        drawable = info.applicationInfo.loadIcon(packageManager);
                        synchronized (labelCache) {
                            String label = String.valueOf(packageManager.getApplicationLabel(info.applicationInfo));
                            labelCache.put(this.model.getKey(), label);
                        }
                    } else {
                        Resources resources = getApkResources(context, this.model.getApkPath());
                        if (resources != null) {
                            try {
                                // The label is stored before the icon is read. If getString
                                // throws, neither is set. If getDrawable throws, the label stays
                                // cached while the fetch fails.
                                synchronized (labelCache) {
                                    String label = resources.getString(info.applicationInfo.labelRes);
                                    labelCache.put(this.model.getKey(), label);
                                }
                                drawable = resources.getDrawable(info.applicationInfo.icon);
                            } catch (Throwable e) {
                                // drawable stays null and the failure is reported below
                            }
                        }
                    }
                }
            }

            if (drawable != null) {
                Bitmap bitmap = IconBitmapUtils.toBitmap(drawable, context);
                if (bitmap != null) {
                    callback.onDataReady(this.toPngStream(bitmap));
                    return;
                }
            }

            // One error covers a missing package, unreadable archive, missing drawable and failed
            // bitmap.
            callback.onLoadFailed(new IllegalStateException("dr or bit is null"));
        }
    }
}
