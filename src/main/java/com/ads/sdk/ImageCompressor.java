package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;

public class ImageCompressor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String cachePath;
    private float maxWidth = 612.0f;
    private float maxHeight = 816.0f;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    public ImageCompressor(Context context) {
        cachePath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public ImageCompressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Bitmap compress(File file) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 37101, new Class[]{File.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        return SampledBitmapDecoder.decodeSampledBitmap(file, maxWidth, maxHeight);
    }
}
