package com.ads.sdk;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片下载器
 */
public class MediationImageLoader {
    /**
     * Hot-patch redirect for this class; null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Loads url into imageView with the shared default options; the Glide request is tied to
        // context's lifecycle.
        if (!PatchProxy.proxy(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, 8444, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public static void loadImageNoAnimation(Context context, String url, ImageView imageView) {
        // Same as loadImage but calls the no-animation builder option in place of the default
        // options.
        if (!PatchProxy.proxy(new Object[]{context, url, imageView}, null, changeQuickRedirect, true, 8445, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            com.bumptech.glide.Glide.with(context).load(url).dontAnimate().into(imageView);
        }
    }

    /**
     * Does nothing; nothing is released for the view.
     */
    public static void recycle(Context context, View iconView) {
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(Context context, String url) {
        // Uses the application context so the preload is not cancelled with an Activity, and it
        // fills the cache without a target view.
        if (!PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 8446, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            com.bumptech.glide.Glide.with(context.getApplicationContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).preload();
        }
    }
}
