package com.zenlenix.glidemodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Key;

/**
 * Request options whose setters return this type instead of the base type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Scales the target size by this factor before decoding.
     */
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    public GlideRequestOptions applyOptions(Key requestOptions) {
        return (GlideRequestOptions) super.signature(requestOptions);
    }

    public GlideRequestOptions priority(com.bumptech.glide.Priority params) {
        return (GlideRequestOptions) super.priority(params);
    }

    public GlideRequestOptions placeholder(Drawable params) {
        return (GlideRequestOptions) super.placeholder(params);
    }

    public GlideRequestOptions placeholderResource(int placeholderResId) {
        return (GlideRequestOptions) super.placeholder(placeholderResId);
    }

    public GlideRequestOptions errorResource(int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    /**
     * The value is in milliseconds, as the parameter name says.
     */
    public GlideRequestOptions timeout(int timeoutMs) {
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    public GlideRequestOptions dontAnimate(boolean dontAnimate) {
        return (GlideRequestOptions) super.useAnimationPool(dontAnimate);
    }

    /**
     * Width and height are passed through unchanged in that order.
     */
    public GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    public GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy params) {
        return (GlideRequestOptions) super.downsample(params);
    }

    /**
     * Returns a new options object, so changes to the copy leave this one unchanged.
     */
    public GlideRequestOptions cloneOptions() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * The value type is tied to the option's type parameter, so a mismatched value fails to
     * compile.
     */
    public <Y> GlideRequestOptions setOption(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    public GlideRequestOptions decodeType(Class<?> option) {
        return (GlideRequestOptions) super.decode(option);
    }

    public GlideRequestOptions decodeFormat(com.bumptech.glide.load.DecodeFormat option) {
        return (GlideRequestOptions) super.format(option);
    }

    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * The optional transforms apply only where the decoded resource type supports them, unlike
     * centerCrop and the other plain transforms.
     */
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Merges another options object into this one and returns the result as this type.
     */
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
}
