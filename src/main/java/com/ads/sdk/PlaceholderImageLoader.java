package com.ads.sdk;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Loads a URL into an ImageView with Glide, showing a placeholder and no animation.
 */
public final class PlaceholderImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
        if (PatchProxy.proxy(
                        new Object[] {
                            context, url, imageView, Integer.valueOf(placeHolder),
                        },
                        null,
                        changeQuickRedirect,
                        true,
                        10003,
                        new Class[] {
                            Context.class, String.class, ImageView.class, Integer.TYPE,
                        },
                        Void.TYPE)
                .isSupported) {
            return;
        }

        // The application context is used so that the request is not tied to a short-lived
        // Activity context.
        RequestManager glideRequests = Glide.with(context.getApplicationContext());
        // Any failure, whether from reflection or from Glide, is swallowed. The view then keeps
        // whatever it showed before.
        try {
            final Object requestBuilder =
                    glideRequests.getClass().getMethod("load", String.class).invoke(glideRequests, url);
            final Object placeholderBuilder =
                    requestBuilder
                            .getClass()
                            .getMethod("dontAnimate")
                            .invoke(requestBuilder)
                            .getClass()
                            .getMethod("placeholder", Integer.TYPE)
                            .invoke(requestBuilder, placeHolder);
            placeholderBuilder.getClass().getMethod("into", ImageView.class).invoke(placeholderBuilder, imageView);
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(placeHolder)
                    .into(imageView);
        } catch (Throwable throwable) {
            // loading failures are ignored
        }
    }
}
