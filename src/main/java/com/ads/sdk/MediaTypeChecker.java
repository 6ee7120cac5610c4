package com.ads.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;

/**
 * Decides whether an image file is small in both bytes and pixel area.
 */
public class MediaTypeChecker {
    public static MediaTypeChecker instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The instance is created lazily on the first call. The null check is not synchronized.
     */
    public static MediaTypeChecker getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5484, new Class[]{Context.class}, MediaTypeChecker.class);
        if (result.isSupported) {
            return (MediaTypeChecker) result.result;
        }
        if (instance == null) {
            instance = new MediaTypeChecker(context.getApplicationContext());
        }
        return instance;
    }

    public MediaTypeChecker(Context context) {
    }

    /**
     * Returns true only for an image type by extension, at most 100000 bytes, with positive
     * dimensions whose product is below 3600. For example, 59x60 = 3540 passes and 60x60 = 3600
     * does not. Any read or decode error yields false.
     */
    public boolean isSmallImage(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 5485, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        String mime = ExtensionSets.getMimeType(PathUtils.getFileExtension(filePath));
        // A missing file reports length 0 and passes the size test. Opening the stream then
        // throws, and the result is false.
        long fileSize = new File(filePath).length();
        try {
            if (ExtensionSets.isImageMimeType(mime) && fileSize <= 100000L) {
                // Only the bounds are decoded to read the image dimensions
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                try (FileInputStream stream = new FileInputStream(new File(filePath))) {
                    BitmapFactory.decodeStream(stream, null, option);
                }
                long width = option.outWidth;
                long height = option.outHeight;
                // The dimensions were widened to long before multiplying, so the product cannot
                // overflow.
                if (width > 0 && height > 0 && width * height < 3600) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
