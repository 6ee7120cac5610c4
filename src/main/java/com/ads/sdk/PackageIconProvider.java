package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageIconProvider implements IconBytesProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public byte[] getIconBytes(Context context, String packageName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, this, changeQuickRedirect, false, 37056, new Class[]{Context.class, String.class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        Drawable drawable = getPackageIcon(context, packageName);
        if (drawable != null) {
            // An icon that is no BitmapDrawable (an adaptive icon) is drawn onto a bitmap.
            try {
                return ImageUtils.toPngBytes(drawable instanceof BitmapDrawable
                        ? ((BitmapDrawable) drawable).getBitmap() : ImageUtils.toBitmap(drawable));
            } catch (Exception e) {
                // Encoding failure gives null, the same as having no icon.
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null only when context is null or neither the package icon nor the default icon
     * loads; lookup errors are swallowed.
     */
    public static Drawable getPackageIcon(Context context, String pkgName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 37057, new Class[]{Context.class, String.class}, Drawable.class);
        if (patchProxyResult.isSupported) {
            return (Drawable) patchProxyResult.result;
        }
        Drawable icon = null;
        if (context != null) {
            try {
                PackageManager pManager = context.getPackageManager();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);

                if (packageInfo != null) {
                    ApplicationInfo ai = packageInfo.applicationInfo;
                    if (ai != null) {
                        icon = ai.loadIcon(pManager);
                    }
                }
            } catch (Exception e) {
            }

            // Falls back to the bundled default icon when the package is missing or has no icon.
            if (icon == null) {
                try {
                    icon = getDefaultIcon(context);
                } catch (Exception e) {
                }
            }
        }

        return icon;
    }

    /**
     * Returns null when the resource cannot be loaded; a null context throws inside the try and
     * also yields null.
     */
    public static Drawable getDefaultIcon(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37058, new Class[]{Context.class}, Drawable.class);
        if (patchProxyResult.isSupported) {
            return (Drawable) patchProxyResult.result;
        }
        Drawable drawable = null;
        try {
            Resources resources = context.getResources();
            drawable = resources.getDrawable(R.drawable.default_apk_icon);
        } catch (Exception e) {
        }
        return drawable;
    }
}
