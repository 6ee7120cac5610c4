package com.ads.sdk;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.melberio.core.ui.CircleCrop;

/**
 * Lazily created singleton; the holder class defers creation until first use.
 */
public class CircleCropImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class SingletonHolder {
        static CircleCropImageLoader INSTANCE = new CircleCropImageLoader();
    }

    public static CircleCropImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CircleCropImageLoader() {
    }

    /**
     * Loads the image into the view cropped to a circle, using the drawable as placeholder;
     * loading is asynchronous, so the view may update later.
     */
    public void loadImage(Context context, ImageView imageView, String url, Drawable placeholder) throws Exception {
        if (!PatchProxy.proxy(new Object[]{context, imageView, url, placeholder}, this, changeQuickRedirect, false, 18762, new Class[]{Context.class, ImageView.class, String.class, Drawable.class}, Void.TYPE).isSupported) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new CircleCrop(context)).placeholder(placeholder).into(imageView);
        }
    }
}
