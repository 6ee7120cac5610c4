package com.zenlenix.glidemodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Request manager whose builders are typed as GlideRequestBuilder, so callers get the extended
 * builder type without casting at each call site.
 */
public class GlideRequestManager extends
        RequestManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlideRequestManager(Glide glide,
                               Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Every method first asks the Robust PatchProxy whether a hot patch replaces it; when
        // isSupported is true the patched result is returned and the code below never runs.
        PatchProxyResult action = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect,
                false, 37303, new Class[]{Class.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<ResourceType>) action.result;
        }
        // Always builds a new GlideRequestBuilder bound to this manager and its context; the
        // overrides below rely on the superclass routing through as(), which ends here.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        PatchProxyResult action = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 37307, new Class[0], GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Bitmap>) action.result;
        }
        // The cast holds only because as() below is overridden to return asType(), so the
        // superclass hands back a GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        PatchProxyResult action = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 37309, new Class[0], GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable bitmap) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect,
                false, 37311, new Class[]{Drawable.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        // Casts the superclass result, which is valid only while super.load goes through the
        // overridden as() path.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect,
                false, 37312, new Class[]{String.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect,
                false, 37313, new Class[]{Uri.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File file) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect,
                false, 37314, new Class[]{File.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect,
                false, 37315, new Class[]{Integer.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }


    @Override
    public GlideRequestBuilder<Drawable> load(Object object) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect,
                false, 37317, new Class[]{Object.class}, GlideRequestBuilder.class);
        if (action.isSupported) {
            return (GlideRequestBuilder<Drawable>) action.result;
        }
        // Generic fallback for models without a typed overload; the same cast rule as the other
        // load methods applies.
        return (GlideRequestBuilder<Drawable>) super.load(object);
    }


    @Override
    public void setRequestOptions(RequestOptions options) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect,
                false, 37321, new Class[]{RequestOptions.class}, Void.TYPE);
        if (action.isSupported) {
            return;
        }
        // Options that are not already GlideRequestOptions are copied into a new
        // GlideRequestOptions, so the stored options always have that subclass type.
        if (!(options instanceof GlideRequestOptions)) {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
            return;
        }
        super.setRequestOptions(options);
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect,
                false, 37322, new Class[]{Class.class}, RequestBuilder.class);
        if (action.isSupported) {
            return (RequestBuilder<ResourceType>) action.result;
        }
        // Redirects the generic entry point to asType so every builder made by this manager has
        // the extended type.
        return this.asType(resourceClass);
    }

}
