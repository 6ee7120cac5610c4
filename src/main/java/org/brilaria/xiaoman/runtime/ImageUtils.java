package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Scales width x height so that it fits inside maxWidth x maxHeight, keeping the aspect ratio. */
    public static final SizeF fitSize(float width, float height, float maxWidth, float maxHeight) {
        // If a patch is registered for this method, its result is returned and the body below is
        // skipped. Every method in these files opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(width), new Float(height), new Float(maxWidth), new Float(maxHeight)}, null, changeQuickRedirect, true, 1477, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, SizeF.class);
        if (result.isSupported) {
            return (SizeF) result.result;
        }
        // The larger ratio wins so both sides fit. Example: 400x300 into 200x200 gives ratios 2.0
        // and 1.5, scale 2.0, result 200x150.
        float widthRatio = width / maxWidth;
        float heightRatio = height / maxHeight;
        // Smaller inputs are scaled up as well: 100x50 into 200x200 gives scale 0.5 and result
        // 200x100.
        float scale = Math.max(widthRatio, heightRatio);
        return new SizeF(width / scale, height / scale);
    }

    public static final void loadImage(Activity activity, String url, int fallbackRes, Function1<? super RequestBuilder<Drawable>, Unit> requestBuilderApply, Function1<? super RequestBuilder<Drawable>, Unit> errorRequestBuilderApply, ImageView imageView, Function2<? super ImageView, ? super Drawable, Unit> onResourceReady) {
        if (PatchProxy.proxy(new Object[]{activity, url, new Integer(fallbackRes), requestBuilderApply, errorRequestBuilderApply, imageView, onResourceReady}, null, changeQuickRedirect, true, 1476, new Class[]{Activity.class, String.class, Integer.TYPE, Function1.class, Function1.class, ImageView.class, Function2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(requestBuilderApply, "requestBuilderApply");
        Intrinsics.checkParameterIsNotNull(errorRequestBuilderApply, "errorRequestBuilderApply");
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(onResourceReady, "onResourceReady");
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(url);
        // Both apply callbacks run before the builders are combined and handed the target below,
        // so their settings take part in the load.
        requestBuilderApply.invoke(requestBuilder);
        // fallbackRes is a resource id, loaded through its own builder rather than the url one.
        RequestBuilder<Drawable> errorRequestBuilder = Glide.with(activity).load(Integer.valueOf(fallbackRes));
        errorRequestBuilderApply.invoke(errorRequestBuilder);
        requestBuilder.error(errorRequestBuilder).into(new DrawableImageViewTarget(imageView) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 1649, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(resource, "resource");
                Function2 callback = onResourceReady;
                View view = this.view;
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                // onResourceReady sees the view and drawable before the superclass handles the
                // resource.
                callback.invoke(view, resource);
                super.onResourceReady(resource, transition);
            }
        });
    }

    public static final void checkMainThread() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Throws IllegalStateException naming the current thread when called from any thread other
        // than the main looper's.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            String message = "Require Main thread. but found " + Thread.currentThread();
            throw new IllegalStateException(message.toString());
        }
    }
}
