package com.galmera.locker.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class CornerImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loads a resource id into the view, rounding only the top corners with a 4 dp radius.
     */
    public static void displayCornerImage(Context context, Integer num, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, num, imageView}, null, changeQuickRedirect, true, 10754, new Class[]{Context.class, Integer.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        ((RequestBuilder) Glide.with(context).load(num).transform(new CornerTransform(context, 4, CornerTransform.Corner.TOP))).into(imageView);
    }

    public static class CornerTransform extends BitmapTransformation {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Corner corner;
        public float radius;

        public enum Corner {
            ALL,
            TOP_LEFT,
            TOP_RIGHT,
            BOTTOM_LEFT,
            BOTTOM_RIGHT,
            TOP,
            BOTTOM,
            LEFT,
            RIGHT;

            public static ChangeQuickRedirect changeQuickRedirect;
        }

        /**
         * The radius is converted with COMPLEX_UNIT_DIP (1), so callers pass the radius in dp.
         */
        public CornerTransform(Context context, int radiusDp, Corner corners) {
            this.radius = TypedValue.applyDimension(1, (float) radiusDp, context.getResources().getDisplayMetrics());
            this.corner = corners;
        }

        /**
         * Builds an ARGB_8888 mask from the rounded rectangle plus square patches. SRC_IN then
         * keeps the source pixels only where the mask was painted.
         */
        private Bitmap roundBitmap(Bitmap bitmap, float f) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Float(f)}, this, changeQuickRedirect, false, 10749, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Starts fully transparent so the cut-off corner areas stay empty after SRC_IN.
            canvas.drawARGB(0, 0, 0, 0);
            // Only where this paint covers the canvas matters. The color itself is replaced by the
            // bitmap under SRC_IN.
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, f, f, paint);
            // The patches must be drawn before the xfermode is set. Otherwise they would be
            // composited with SRC_IN and fail to square off the corners.
            drawCorners(canvas, paint, rectF, f);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return createBitmap;
        }

        @Override
        public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmapPool, bitmap, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 10750, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            } else if (bitmap == null) {
                return null;
            } else {
                return roundBitmap(bitmap, this.radius);
            }
        }

        // Paints square patches over the corners that should stay sharp
        public void drawCorners(Canvas canvas, Paint paint, RectF rectF, float f) {
            if (PatchProxy.proxy(new Object[]{canvas, paint, rectF, new Float(f)}, this, changeQuickRedirect, false, 10751, new Class[]{Canvas.class, Paint.class, RectF.class, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Each case fills the corners that must stay square, and each patch is f by f. ALL has
            // no case, so all four corners stay rounded.
            switch (this.corner) {
                case TOP_LEFT:
                    canvas.drawRect(rectF.right - f, 0.0f, rectF.right, f, paint);
                    canvas.drawRect(0.0f, rectF.bottom - f, f, rectF.bottom, paint);
                    canvas.drawRect(rectF.right - f, rectF.bottom - f, rectF.right, rectF.bottom, paint);
                    return;
                case TOP_RIGHT:
                    canvas.drawRect(0.0f, 0.0f, f, f, paint);
                    canvas.drawRect(0.0f, rectF.bottom - f, f, rectF.bottom, paint);
                    canvas.drawRect(rectF.right - f, rectF.bottom - f, rectF.right, rectF.bottom, paint);
                    return;
                case BOTTOM_LEFT:
                    canvas.drawRect(0.0f, 0.0f, f, f, paint);
                    canvas.drawRect(rectF.right - f, 0.0f, rectF.right, f, paint);
                    canvas.drawRect(rectF.right - f, rectF.bottom - f, rectF.right, rectF.bottom, paint);
                    return;
                case BOTTOM_RIGHT:
                    canvas.drawRect(0.0f, 0.0f, f, f, paint);
                    canvas.drawRect(rectF.right - f, 0.0f, rectF.right, f, paint);
                    canvas.drawRect(0.0f, rectF.bottom - f, f, rectF.bottom, paint);
                    return;
                case TOP:
                    canvas.drawRect(0.0f, rectF.bottom - f, f, rectF.bottom, paint);
                    canvas.drawRect(rectF.right - f, rectF.bottom - f, rectF.right, rectF.bottom, paint);
                    return;
                case BOTTOM:
                    canvas.drawRect(0.0f, 0.0f, f, f, paint);
                    canvas.drawRect(rectF.right - f, 0.0f, rectF.right, f, paint);
                    return;
                case LEFT:
                    canvas.drawRect(rectF.right - f, 0.0f, rectF.right, f, paint);
                    canvas.drawRect(rectF.right - f, rectF.bottom - f, rectF.right, rectF.bottom, paint);
                    return;
                case RIGHT:
                    canvas.drawRect(0.0f, 0.0f, f, f, paint);
                    canvas.drawRect(0.0f, rectF.bottom - f, f, rectF.bottom, paint);
                    return;
                default:
                    return;
            }
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 10753, new Class[]{MessageDigest.class}, Void.TYPE).isSupported) {
                return;
            }
            // The digest holds only the class name. Transforms with different radius or corner
            // values therefore share a cache key.
            messageDigest.update(CornerTransform.class.getName().getBytes());
        }
    }
}
