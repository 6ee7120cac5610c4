package com.zenlenix.glidemodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ads.sdk.aai;
import com.ads.sdk.ack;
import com.ads.sdk.acr;
import com.ads.sdk.xa;

/**
 * Request options whose setters return this type instead of the base type.
 */
public final class GlideRequestOptions extends acr implements Cloneable {

    /**
     * Scales the target size by this factor before decoding.
     */
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.b(sizeMultiplier);
    }

    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.d(skipMemoryCache);
    }

    public GlideRequestOptions applyOptions(xa requestOptions) {
        return (GlideRequestOptions) super.b(requestOptions);
    }

    public GlideRequestOptions priority(com.bumptech.glide.g params) {
        return (GlideRequestOptions) super.b(params);
    }

    public GlideRequestOptions placeholder(Drawable params) {
        return (GlideRequestOptions) super.b(params);
    }

    public GlideRequestOptions placeholderResource(int placeholderResId) {
        return (GlideRequestOptions) super.f(placeholderResId);
    }

    public GlideRequestOptions errorResource(int errorId) {
        return (GlideRequestOptions) super.e(errorId);
    }

    /**
     * The value is in milliseconds, as the parameter name says.
     */
    public GlideRequestOptions timeout(int timeoutMs) {
        return (GlideRequestOptions) super.d(timeoutMs);
    }

    public GlideRequestOptions dontAnimate(boolean dontAnimate) {
        return (GlideRequestOptions) super.c(dontAnimate);
    }

    /**
     * Width and height are passed through unchanged in that order.
     */
    public GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    public GlideRequestOptions downsample(com.bumptech.glide.load.g params) {
        return (GlideRequestOptions) super.b(params);
    }

    /**
     * Returns a new options object, so changes to the copy leave this one unchanged.
     */
    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.r();
    }

    /**
     * The value type is tied to the option's type parameter, so a mismatched value fails to
     * compile.
     */
    public <Y> GlideRequestOptions setOption(com.bumptech.glide.load.h<Y> option, Y value) {
        return (GlideRequestOptions) super.b(option, value);
    }

    public GlideRequestOptions decodeType(Class<?> option) {
        return (GlideRequestOptions) super.b(option);
    }

    public GlideRequestOptions decodeFormat(com.bumptech.glide.load.b option) {
        return (GlideRequestOptions) super.b(option);
    }

    public GlideRequestOptions diskCacheStrategy(aai strategy) {
        return (GlideRequestOptions) super.b(strategy);
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.q();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.p();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.o();
    }

    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.n();
    }

    /**
     * The optional transforms apply only where the decoded resource type supports them, unlike
     * centerCrop and the other plain transforms.
     */
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.m();
    }

    public GlideRequestOptions bitmapTransform(com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.l();
    }

    /**
     * Merges another options object into this one and returns the result as this type.
     */
    public GlideRequestOptions apply(ack<?> other) {
        return (GlideRequestOptions) super.b(other);
    }

    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.k();
    }

    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.j();
    }
}
