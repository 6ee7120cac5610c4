package com.zenlenix.glidemodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ads.sdk.aai;
import com.ads.sdk.ack;
import com.ads.sdk.acq;
import com.ads.sdk.xa;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Generated-API style request builder whose typed methods return GlideRequestBuilder so chained
 * calls keep this type. Every method first offers the call to the Robust hot-fix proxy. Only when
 * no patch claims it does the method run its own body. The base-class overloads (b, c, d, e, f, h,
 * l–r) are overridden to forward to the typed methods. The typed methods in turn call the super
 * implementation, so each call passes through two proxy checks before it reaches the base builder.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.i implements Cloneable {
    // Robust hot-fix hook; when a patch is loaded, calls are redirected through it.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Overrides of the base builder methods; each routes to the typed method of this class.

    @Override
    public com.bumptech.glide.i b(Uri uri) {
        // Arguments go to the proxy as an Object array plus their declared parameter types. The
        // int id must stay unique per method, because a loaded patch tells methods apart by it.
        // Reusing an id would send one method's calls to another method's patch.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 36759, new Class[]{Uri.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        // Forwarding goes to the typed method and not to super.b directly, so a patch on
        // loadFromUri also covers callers that hold a plain base-builder reference.
        return loadFromUri(uri);
    }

    @Override
    public com.bumptech.glide.i b(com.bumptech.glide.i thumbnailRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnailRequest}, this, changeQuickRedirect, false, 36767, new Class[]{com.bumptech.glide.i.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        // The overload is resolved by the declared parameter type. A builder passed here is taken
        // as a thumbnail request, not as a model to load; b(Object) is the model path.
        return thumbnail(thumbnailRequest);
    }

    @Override
    public com.bumptech.glide.i b(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 36758, new Class[]{File.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return loadFromFile(file);
    }

    @Override
    public com.bumptech.glide.i b(Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 36757, new Class[]{Integer.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return loadFromResourceId(resourceId);
    }

    /**
     * Catch-all model overload. Java picks the more specific Uri, File, Integer or String overload
     * when the static argument type matches, so only other model types arrive here.
     */
    @Override
    public com.bumptech.glide.i b(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 36763, new Class[]{Object.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        // loadObject calls super.b(model) and not this.b(model). Calling the unqualified overload
        // would dispatch back into this override and recurse without end. All typed methods below
        // depend on the same rule.
        return loadObject(model);
    }

    @Override
    public com.bumptech.glide.i b(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 36760, new Class[]{String.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return loadFromString(string);
    }

    @Override
    public ack b(float sizeMultiplier) {
        // The primitive float is boxed so it fits the Object[] argument array, and float.class
        // records the original parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 36824, new Class[]{float.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ack b(int width, int height) {
        // Both dimensions are boxed separately; Integer.TYPE is the primitive int class, so the
        // patch sees the signature as (int, int).
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 36810, new Class[]{Integer.TYPE, Integer.TYPE}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return override(width, height);
    }

    @Override
    public ack b(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36818, new Class[]{Drawable.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return placeholder(drawable);
    }

    @Override
    public ack b(com.bumptech.glide.g priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 36819, new Class[]{com.bumptech.glide.g.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return priority(priority);
    }

    @Override
    public ack b(com.bumptech.glide.load.b decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 36801, new Class[]{com.bumptech.glide.load.b.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return decodeFormat(decodeFormat);
    }

    @Override
    public ack b(com.bumptech.glide.load.g transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 36808, new Class[]{com.bumptech.glide.load.g.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return applyTransform(transformation);
    }

    @Override
    public ack b(com.bumptech.glide.load.h option, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 36806, new Class[]{com.bumptech.glide.load.h.class, Object.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return setOption(option, value);
    }

    @Override
    public ack b(com.bumptech.glide.load.Transformation transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 36789, new Class[]{com.bumptech.glide.load.Transformation.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return transform(transformation);
    }

    @Override
    public ack b(aai strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 36799, new Class[]{aai.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return diskCacheStrategy(strategy);
    }

    /**
     * This overload and c(ack) both end in into(target), which calls super.c(target). So both
     * paths lead to the same base method and differ only in declared return type.
     */
    @Override
    public ack b(ack target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 36781, new Class[]{ack.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return into(target);
    }

    @Override
    public ack b(xa options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 36820, new Class[]{xa.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return applyOptions(options);
    }

    @Override
    public ack b(Class resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 36805, new Class[]{Class.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return resourceType(resourceClass);
    }

    /**
     * The return type is widened to com.bumptech.glide.i, while the value is the
     * GlideRequestBuilder returned by into.
     */
    @Override
    public com.bumptech.glide.i c(ack target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 36771, new Class[]{ack.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return into(target);
    }

    /**
     * c(acq) maps to listener and d(acq) maps to addListener. Swapping the two forwards would swap
     * which base method runs.
     */
    @Override
    public com.bumptech.glide.i c(acq targetListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetListener}, this, changeQuickRedirect, false, 36768, new Class[]{acq.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return listener(targetListener);
    }

    @Override
    public ack c(boolean only) {
        // A boolean is passed as a Byte of 1 or 0 while boolean.class stays the declared type. Any
        // patch receiving this argument gets a Byte, not a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(only ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36811, new Class[]{boolean.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return onlyRetrieveFromCache(only);
    }

    /**
     * clone is served by copy(), which goes through super.h(), not Object.clone. No
     * CloneNotSupportedException is thrown on this path itself, unless a patch throws one. The
     * result is whatever the base copy returns.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36825, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return copy();
    }

    @Override
    public com.bumptech.glide.i d(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36761, new Class[]{Drawable.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return error(drawable);
    }

    @Override
    public com.bumptech.glide.i d(acq targetListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetListener}, this, changeQuickRedirect, false, 36769, new Class[]{acq.class}, com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return addListener(targetListener);
    }

    /**
     * The int here is forwarded as a fallback resource. e(int) forwards as an error resource and
     * f(int) as a placeholder resource. The three share a signature shape and differ only by name,
     * so the mapping must stay as written.
     */
    @Override
    public ack d(int fallbackholderRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fallbackholderRes)}, this, changeQuickRedirect, false, 36813, new Class[]{Integer.TYPE}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return fallbackRes(fallbackholderRes);
    }

    /**
     * d(boolean) means skip memory cache and c(boolean) means cache-only retrieval. Overload
     * choice rests on the method letter, not on the type.
     */
    @Override
    public ack d(boolean skip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36822, new Class[]{boolean.class}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return skipMemoryCache(skip);
    }

    @Override
    public ack e(int res) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 36815, new Class[]{Integer.TYPE}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return errorRes(res);
    }

    @Override
    public ack f(int res) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 36817, new Class[]{Integer.TYPE}, ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return placeholderRes(res);
    }

    /**
     * h() is the copy entry point of the base builder. copy() calls super.h(), so the base copy
     * logic runs once and does not re-enter this override.
     */
    @Override
    public com.bumptech.glide.i h() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36754, new Class[0], com.bumptech.glide.i.class);
        if (result.isSupported) {
            return (com.bumptech.glide.i) result.result;
        }
        return copy();
    }

    @Override
    public ack l() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36782, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return dontAnimate();
    }

    @Override
    public ack m() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36793, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return dontTransform();
    }

    @Override
    public ack n() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36794, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return circleCrop();
    }

    @Override
    public ack o() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36795, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return centerInside();
    }

    @Override
    public ack p() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36796, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return fitCenter();
    }

    @Override
    public ack q() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36797, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return centerCrop();
    }

    /**
     * r() also returns copy(), which calls super.h() rather than super.r(). The result is
     * therefore the same copy that h() and clone() produce.
     */
    @Override
    public ack r() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36807, new Class[0], ack.class);
        if (result.isSupported) {
            return (ack) result.result;
        }
        return copy();
    }

    /**
     * Package-private, so instances are created only from within com.zenlenix.glidemodel. The four
     * arguments pass straight to the base constructor in the same order.
     */
    GlideRequestBuilder(com.bumptech.glide.c cVar, com.bumptech.glide.j_2 jVar, Class<TranscodeType> cls, Context context) {
        super(cVar, jVar, cls, context);
    }

    /**
     * Typed form of b(float). The cast holds as long as the base returns this builder or a copy of
     * the same runtime class. Under any patch, the patch's result is returned as is, after the
     * same cast.
     */
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 36695, new Class[]{float.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        // super.b is required here. this.b(float) would be the override above and would loop back
        // into this method.
        return (GlideRequestBuilder) super.b(sizeMultiplier);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36697, new Class[]{boolean.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        // Goes to super.d(boolean). The unqualified d would reach the override that calls
        // skipMemoryCache again.
        return (GlideRequestBuilder) super.d(skip);
    }

    public GlideRequestBuilder<TranscodeType> applyOptions(xa options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 36699, new Class[]{xa.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(options);
    }

    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.g priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 36700, new Class[]{com.bumptech.glide.g.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(priority);
    }

    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36701, new Class[]{Drawable.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderRes(int res) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 36702, new Class[]{Integer.TYPE}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.f(res);
    }

    public GlideRequestBuilder<TranscodeType> errorRes(int res) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 36704, new Class[]{Integer.TYPE}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.e(res);
    }

    public GlideRequestBuilder<TranscodeType> fallbackRes(int fallbackholderRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fallbackholderRes)}, this, changeQuickRedirect, false, 36706, new Class[]{Integer.TYPE}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        // super.d(int) is the fallback-resource base method. The int and boolean d overloads are
        // resolved by argument type.
        return (GlideRequestBuilder) super.d(fallbackholderRes);
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean only) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(only ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36708, new Class[]{boolean.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        // super.c(boolean) is the cache-only base method. Of the c overloads, only this one takes
        // a primitive.
        return (GlideRequestBuilder) super.c(only);
    }

    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 36709, new Class[]{Integer.TYPE, Integer.TYPE}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        // Width and height pass through unchanged. Range checks, if any, belong to the base
        // builder.
        return (GlideRequestBuilder) super.b(width, height);
    }

    public GlideRequestBuilder<TranscodeType> applyTransform(com.bumptech.glide.load.g transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 36711, new Class[]{com.bumptech.glide.load.g.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(transformation);
    }

    /**
     * Y ties the option's type to the value at compile time. The proxy sees only Object, so a
     * patch receives the value without that check.
     */
    public <Y> GlideRequestBuilder<TranscodeType> setOption(com.bumptech.glide.load.h<Y> option, Y value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 36712, new Class[]{com.bumptech.glide.load.h.class, Object.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(option, value);
    }

    public GlideRequestBuilder<TranscodeType> resourceType(Class<?> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 36713, new Class[]{Class.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(resourceClass);
    }

    public GlideRequestBuilder<TranscodeType> decodeFormat(com.bumptech.glide.load.b decodeFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{decodeFormat}, this, changeQuickRedirect, false, 36717, new Class[]{com.bumptech.glide.load.b.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(decodeFormat);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(aai strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 36719, new Class[]{aai.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(strategy);
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36721, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.q();
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36722, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.p();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36723, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.o();
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36724, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.n();
    }

    public GlideRequestBuilder<TranscodeType> dontTransform() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36725, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.m();
    }

    /**
     * Declared for Bitmap transformations. The b(Transformation) override above takes a raw
     * Transformation and passes it here unchecked.
     */
    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 36729, new Class[]{com.bumptech.glide.load.Transformation.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(transformation);
    }

    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36735, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.l();
    }

    /**
     * Declared to return the builder rather than the target. super.c(target) is cast to
     * GlideRequestBuilder, so the base method must return a builder for the cast to hold.
     */
    public GlideRequestBuilder<TranscodeType> into(ack<?> target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 36736, new Class[]{ack.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.c(target);
    }

    /**
     * addListener goes to super.d(acq) and listener goes to super.c(acq). The base class decides
     * whether a listener is appended or replaces earlier ones.
     */
    public GlideRequestBuilder<TranscodeType> addListener(acq<TranscodeType> targetListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetListener}, this, changeQuickRedirect, false, 36738, new Class[]{acq.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.d(targetListener);
    }

    public GlideRequestBuilder<TranscodeType> listener(acq<TranscodeType> targetListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetListener}, this, changeQuickRedirect, false, 36739, new Class[]{acq.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.c(targetListener);
    }

    public GlideRequestBuilder<TranscodeType> thumbnail(com.bumptech.glide.i<TranscodeType> thumbnailRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnailRequest}, this, changeQuickRedirect, false, 36740, new Class[]{com.bumptech.glide.i.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(thumbnailRequest);
    }

    /**
     * Central model path for non-specific types. Load overloads here always call super so that
     * they don't re-enter their own b overrides.
     */
    public GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 36744, new Class[]{Object.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(model);
    }

    public GlideRequestBuilder<TranscodeType> error(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 36746, new Class[]{Drawable.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.d(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadFromString(String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 36747, new Class[]{String.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(string);
    }

    public GlideRequestBuilder<TranscodeType> loadFromUri(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 36748, new Class[]{Uri.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(uri);
    }

    public GlideRequestBuilder<TranscodeType> loadFromFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 36749, new Class[]{File.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(file);
    }

    public GlideRequestBuilder<TranscodeType> loadFromResourceId(Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, changeQuickRedirect, false, 36750, new Class[]{Integer.class}, GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.b(resourceId);
    }

    /**
     * Every copy route ends here: clone(), h() and r() all call copy(), which calls super.h().
     * Patching id 36752 therefore changes all three at once.
     */
    public GlideRequestBuilder<TranscodeType> copy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36752, new Class[0], GlideRequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequestBuilder) result.result;
        }
        return (GlideRequestBuilder) super.h();
    }
}
