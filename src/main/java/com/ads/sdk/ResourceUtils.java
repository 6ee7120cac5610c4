package com.ads.sdk;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ResourceUtils {

    /**
     * Created lazily from the application context and reused; the null check is not synchronized.
     */
    private static LayoutInflater inflater;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LayoutInflater getLayoutInflater() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43786, new Class[0],
                LayoutInflater.class);
        if (result.isSupported) {
            return (LayoutInflater) result.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(AppContext.getAppContext());
        }
        return inflater;
    }

    public static Resources getResources2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43787, new Class[0],
                Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        // Always uses application resources, so activity-specific configuration is not applied.
        return AppContext.getAppContext().getResources();
    }

    public static String getString2(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true,
                43788, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getResources2().getString(id);
    }

    public static Drawable getDrawable2(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true,
                43790, new Class[]{int.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return getResources2().getDrawable(id);
    }

    public static float getDimension2(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true,
                43792, new Class[]{int.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return getResources2().getDimension(id);
    }

    public static int getDimensionPixelSize2(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true,
                43793, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getResources2().getDimensionPixelSize(id);
    }
}
