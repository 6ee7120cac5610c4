package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A watermark drawn into a compressed image: an image resource scaled to a share of the picture's
 * width and height, laid at its bottom-right corner with the given opacity (0 to 1).
 */
public class WatermarkOptions {
    public final int watermarkRes;
    public final float widthRatio;
    public final float heightRatio;
    public final float alpha;

    private WatermarkOptions(Builder builder) {
        this.watermarkRes = builder.watermarkRes;
        this.widthRatio = builder.widthRatio;
        this.heightRatio = builder.heightRatio;
        this.alpha = builder.alpha;
    }

    /** Draws the watermark onto bitmap (onto a mutable copy when it is immutable) and returns it. */
    public Bitmap drawOn(Context context, Bitmap bitmap) {
        Bitmap mark = BitmapFactory.decodeResource(context.getResources(), watermarkRes);
        if (mark == null) {
            return bitmap;
        }
        Bitmap result = bitmap;
        if (!bitmap.isMutable()) {
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.recycle();
        }
        int w = Math.max(1, Math.round(result.getWidth() * widthRatio));
        int h = Math.max(1, Math.round(result.getHeight() * heightRatio));
        int margin = Math.min(w, h) / 2;
        Rect dst = new Rect(result.getWidth() - margin - w, result.getHeight() - margin - h,
                result.getWidth() - margin, result.getHeight() - margin);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        new Canvas(result).drawBitmap(mark, null, dst, paint);
        mark.recycle();
        return result;
    }

    public static class Builder {
        private int watermarkRes;
        private float widthRatio = 0.05f;
        private float heightRatio = 0.05f;
        private float alpha = 1f;

        public Builder setWatermarkRes(int watermarkRes) {
            this.watermarkRes = watermarkRes;
            return this;
        }

        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public WatermarkOptions build() {
            return new WatermarkOptions(this);
        }
    }
}
