package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BitmapLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface LoadCallback {
        void onBitmapsLoaded(Bitmap picture, Bitmap icon);
    }

    /**
     * Loads the picture first and then the icon. The callback runs exactly once per finished
     * chain: with (picture, icon), (picture, null) or (null, null).
     */
    public static void loadBitmaps(final Context context, final String imageUrl, final String iconUrl, final LoadCallback loadCallback) {
        if (!PatchProxy.proxy(new Object[]{context, imageUrl, iconUrl, loadCallback}, null, changeQuickRedirect, true, 12391, new Class[]{Context.class, String.class, String.class, LoadCallback.class}, Void.TYPE).isSupported) {
            SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (!PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 12371, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                        final Bitmap picture = bitmap;
                        // With no icon URL, the callback fires immediately with the picture alone.
                        if (TextUtils.isEmpty(iconUrl)) {
                            loadCallback.onBitmapsLoaded(picture, null);
                            return;
                        }
                        SimpleTarget<Bitmap> iconTarget = new SimpleTarget<Bitmap>() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResourceReady(Bitmap icon, Transition<? super Bitmap> iconTransition) {
                                if (!PatchProxy.proxy(new Object[]{icon, iconTransition}, this, changeQuickRedirect, false, 12384, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                                    loadCallback.onBitmapsLoaded(picture, icon);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable drawable) {
                                if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 12385, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                                    super.onLoadFailed(drawable);
                                    // A failed icon still delivers the picture that already
                                    // loaded.
                                    loadCallback.onBitmapsLoaded(picture, null);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {
                            }
                        };
                        Glide.with(context).asBitmap().load(iconUrl).into(iconTarget);
                    }
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    if (!PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 12372, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                        super.onLoadFailed(drawable);
                        // If the main image fails, the icon is never requested and both bitmaps
                        // are null.
                        loadCallback.onBitmapsLoaded(null, null);
                    }
                }
            };
            Glide.with(context).asBitmap().load(imageUrl).into(imageTarget);
        }
    }
}
