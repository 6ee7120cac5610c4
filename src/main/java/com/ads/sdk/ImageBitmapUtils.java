package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.Image;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

public class ImageBitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析 image 为 bitmap
     */
    public static Bitmap imageToBitmap(DisplayMetrics metrics, Image image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{metrics, image}, null, changeQuickRedirect, true, 43796,
                new Class[]{DisplayMetrics.class, Image.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = planes[0];
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        Bitmap bitmap = null;

        ByteBuffer buffer = plane.getBuffer();
        int pixelStride = plane.getPixelStride();
        // Row stride may exceed pixelStride * width; the extra bytes per row are padding. E.g.
        // width 1080, pixelStride 4, rowStride 4352 gives rowPadding 32.
        int rowPadding = plane.getRowStride() - pixelStride * imageWidth;

        // Widens the bitmap by rowPadding / pixelStride pixels (32 / 4 = 8 in the example) so the
        // padded rows copy in one pass.
        bitmap = Bitmap.createBitmap(metrics, imageWidth + rowPadding / pixelStride, imageHeight, Bitmap.Config
                .ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // Crops back to the real image width, dropping the padding columns.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight);

        return resultBitmap;
    }


    /**
     * 给图片添加 bitmap 并对齐
     *
     * @param backBitmap  背景图片
     * @param leftBitmap  添加到背景图片的图片
     */
    private static Bitmap overlayBitmap(Bitmap backBitmap, Bitmap leftBitmap, int startX, int starY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{backBitmap, leftBitmap, new Integer(startX),
                new Integer(starY)}, null, changeQuickRedirect, true, 43799,
                new Class[]{Bitmap.class, Bitmap.class, int.class, int.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Only backBitmap is null-checked; a null leftBitmap is not handled here.
        if (backBitmap == null) {
            return null;
        }

        // Output has the background's size; the overlay is clipped to it.
        Bitmap result = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(backBitmap, 0, 0, null);
        canvas.drawBitmap(leftBitmap, startX, starY, null);
        canvas.save();
        canvas.restore();
        return result;
    }

    /**
     * 给图片添加 bitmap，rightBitmap 默认在右下角
     *
     * @param bigBitmap   背景图片
     * @param rightBitmap 添加到背景图片的图片
     */
    public static Bitmap overlayBitmapWithMargin(Context context, Bitmap bigBitmap, Bitmap rightBitmap, int marginRight, int marginBottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bigBitmap, rightBitmap,
                new Integer(marginRight), new Integer(marginBottom)}, null, changeQuickRedirect, true, 43806,
                new Class[]{Context.class, Bitmap.class, Bitmap.class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Places rightBitmap at the bottom-right, pulled in by the margins converted from dp;
        // offsets go negative if rightBitmap is larger.
        return overlayBitmap(bigBitmap, rightBitmap,
                (bigBitmap.getWidth() - rightBitmap.getWidth()) - dpToPx(context, marginRight),
                (bigBitmap.getHeight() - rightBitmap.getHeight()) - dpToPx(context, marginBottom));
    }


    public static int dpToPx(Context context, float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(value)}, null, changeQuickRedirect,
                true, 43812, new Class[]{Context.class, float.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 16 dp at density 2.75 gives 44.5 rounded to 44.
        return (int) (value * scale + 0.5f);
    }
}
