package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * One screenshot through a MediaProjection: the first frame of a virtual display of the screen is
 * written as a PNG to the given path, or to Pictures/Screenshots when the path is empty. While a
 * screenshot is pending the floating ball stays hidden, so it is not in the picture.
 */
public class FloatState {
    /** Set before a screenshot is asked for; cleared once it is written or has failed. */
    public static volatile boolean screenshotPending;
    /** Whether the last request for a projection got one. */
    public static volatile boolean projectionReady;

    private final Context context;
    private final MediaProjection projection;
    private final String path;

    public FloatState(Context context, MediaProjection projection, String path) {
        this.context = context.getApplicationContext();
        this.projection = projection;
        this.path = path;
    }

    public void capture() {
        if (projection == null) {
            screenshotPending = false;
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay display = projection.createVirtualDisplay("screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                try {
                    if (image != null) {
                        save(toBitmap(image, width, height));
                    }
                } finally {
                    if (image != null) {
                        image.close();
                    }
                    reader.setOnImageAvailableListener(null, null);
                    display.release();
                    reader.close();
                    projection.stop();
                    screenshotPending = false;
                }
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private static Bitmap toBitmap(Image image, int width, int height) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
        Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(buffer);
        return Bitmap.createBitmap(padded, 0, 0, width, height);
    }

    private void save(Bitmap bitmap) {
        File file = TextUtils.isEmpty(path)
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "Screenshots/Screenshot_" + System.currentTimeMillis() + ".png")
                : new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ignored) {
            // An unwritable place leaves no file; the screenshot is dropped.
        }
    }
}
