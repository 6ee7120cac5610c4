package com.zenlenix.glidemodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Bitmap helpers for icons; the sizes and paints are shared statics, set once by initSizes.
 */
public final class IconBitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Paint tintPaint, highlightPaint, desaturatePaint, blurPaint;
    private static final Paint filterPaint;
    private static final ThreadLocal<Canvas> canvasCache;

    /**
     * -1 means not yet initialised; toBitmap checks width under the class lock.
     */
    private static int width = -1;
    private static int height = -1;
    public static int iconSize = -1;
    public static int thumbSize = -1;

    static {
        blurPaint = new Paint();
        tintPaint = new Paint();
        highlightPaint = new Paint();
        desaturatePaint = new Paint();
        filterPaint = new Paint();
        filterPaint.setFilterBitmap(true);
        filterPaint.setAntiAlias(true);
        canvasCache = new ThreadLocal<Canvas>();
    }

    /**
     * 把drawable转换成bitmap图像
     */
    public static Bitmap toBitmap(Drawable drawable, Context context) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{drawable, context}, null, changeQuickRedirect,
                true, 36282, new Class[]{Drawable.class, Context.class}, Bitmap.class);
        if (action.isSupported) {
            return (Bitmap) action.result;
        }

        return toBitmap(drawable, context, null);
    }

    /**
     * packageName is not used. The output size comes from the drawable's intrinsic size, not from
     * the cached width and height.
     */
    public static Bitmap toBitmap(Drawable drawable, Context context, String packageName) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{drawable, context, packageName}, null,
                changeQuickRedirect, true, 36283, new Class[]{Drawable.class, Context.class, String.class}, Bitmap.class);
        if (action.isSupported) {
            return (Bitmap) action.result;
        }

        final int width;
        final int height;
        // The lock makes only one thread run initSizes and lets readers see width and height
        // together.
        synchronized (IconBitmapUtils.class) {
            if (IconBitmapUtils.width == -1) {
                initSizes(context);
            }
            width = IconBitmapUtils.width;
            height = IconBitmapUtils.height;
        }
        float deviceRatio = 1.0F;
        // Each thread keeps one Canvas, because a Canvas holds its target bitmap and cannot be
        // shared between threads.
        Canvas canvas = canvasCache.get();
        if (null == canvas) {
            canvas = new Canvas();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
            canvasCache.set(canvas);
        }

        if (drawable instanceof PaintDrawable) {
            PaintDrawable painter = (PaintDrawable) drawable;
            painter.setIntrinsicWidth(width);
            painter.setIntrinsicHeight(height);
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A bitmap without density info is given the display density so its intrinsic size is
            // in device pixels.
            if (bitmap != null && bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
            try {
                // The scale is worked out but never applied to the output; a failure falls back to
                // 1.0.
                deviceRatio = computeScale(bitmap);
            } catch (Exception e) {
                deviceRatio = 1.0F;
            }
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Throws if the intrinsic size is zero or negative, for example for a ColorDrawable, which
        // reports -1.
        final Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        // The original bounds are saved and restored, so callers that still show the drawable keep
        // their layout.
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);

        // Detaches the bitmap so the cached canvas does not keep it alive.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Sets every size to the qb_px_48 dimension; the blur radius scales with density, for example
     * 5*3 = 15px at density 3.
     */
    private static void initSizes(Context context) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,
                true, 36284, new Class[]{Context.class}, Void.TYPE);
        if (action.isSupported) {
            return;
        }
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        int defaultIconSize = (int) res.getDimension(R.dimen.qb_px_48);
        width = height = defaultIconSize;
        iconSize = defaultIconSize;
        thumbSize = defaultIconSize;

        blurPaint.setMaskFilter(new BlurMaskFilter(5.0f * density, BlurMaskFilter.Blur.NORMAL));

        tintPaint.setColor(0xFFFFC300);
        highlightPaint.setColor(0xFFFF8E00);

        final ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.2f);
        desaturatePaint.setColorFilter(new ColorMatrixColorFilter(cm));
        desaturatePaint.setAlpha(0x88);
    }

    /**
     * Measures the transparent margins of the bitmap along its center lines and at the quarter
     * points; if they are roughly even, returns a factor that scales the visible content up.
     */
    public static float computeScale(Bitmap bitmap) {
        PatchProxyResult action = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect,
                true, 36285, new Class[]{Bitmap.class}, Float.TYPE);
        if (action.isSupported) {
            return (Float) action.result;
        }

        // Every scan is bounded by w/2, even the vertical ones, so for non-square bitmaps with h <
        // w/2 getPixel can go out of range; toBitmap catches that and uses 1.0.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale;
        int topSafeSize = 0;
        int leftSafeSize = 0;
        int rightSafeSize = 0;
        int bottomSafeSize = 0;
        // Counts pixels with alpha below 100 from each edge inward along the centre lines; each
        // counter stops at the first more opaque pixel.
        for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(w / 2, i)); i++) {
            topSafeSize++;
        }

        for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(i, w / 2)); i++) {
            leftSafeSize++;
        }

        for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(w - i - 1, w / 2)); i++) {
            rightSafeSize++;
        }

        for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(w / 2, h - i - 1)); i++) {
            bottomSafeSize++;
        }

        int cornerSafeSize = 0;
        // Continues only if every margin is within 2 of the integer average; for example margins
        // 10, 11, 9, 10 give an average of 10 and pass.
        if (Math.abs(topSafeSize - (topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4) < 3
                && Math.abs(leftSafeSize - (topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4) < 3
                && Math.abs(rightSafeSize - (topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4) < 3
                && Math.abs(bottomSafeSize - (topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4) < 3) {
            int ptW = (int) (0.75 * w);
            int ptX = (int) (0.25 * w);
            int ptY = (int) (0.75 * w);

            for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(ptW, i)); i++) {
                cornerSafeSize++;
            }

            int leftCornerSafeSize = 0;
            for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(i, ptX)); i++) {
                leftCornerSafeSize++;
            }

            int rightCornerSafeSize = 0;
            for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(w - i - 1, ptY)); i++) {
                rightCornerSafeSize++;
            }

            int bottomCornerSafeSize = 0;
            for (int i = 0; i < w / 2 && checkPoint(bitmap.getPixel(ptX, h - i - 1)); i++) {
                bottomCornerSafeSize++;
            }

            if (Math.abs(leftCornerSafeSize - (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4) < 3
                    && Math.abs(rightCornerSafeSize - (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4) < 3
                    && Math.abs(cornerSafeSize - (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4) < 3
                    && Math.abs(bottomCornerSafeSize - (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4) < 3) {
                // Visible width assumes equal left and right margins; for example w=96 and left
                // margin 12 give 72, and 96*0.85/72 ≈ 1.13.
                int actualW = w - leftSafeSize * 2;
                // Returns 0.85 scaling when the edge and quarter margins agree within 2, 1.0 when
                // the edge margins are larger, and otherwise 0.92.
                scale = Math.abs((topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4 - (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4) < 3
                        ? w * 0.85F / actualW
                        : ((topSafeSize + leftSafeSize + rightSafeSize + bottomSafeSize) / 4 > (leftCornerSafeSize + rightCornerSafeSize + cornerSafeSize + bottomCornerSafeSize) / 4 ? 1.0F : w * 0.92F / actualW);
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }

        return scale;
    }

    private static boolean checkPoint(int pixel) {
        int alpha = Color.alpha(pixel);
        // Pixels with alpha below 100 out of 255 count as transparent margin.
        return alpha < 100;
    }
}
