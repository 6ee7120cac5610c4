package com.zenlenix.utils;

import android.content.Context;
import com.ads.sdk.PropertyUtils;

/**
 * Switches that the server sends for the clipboard-clean pop-up and the image-compress entry,
 * read from their property file: the pop-up's daily limit and on/off (1 = on), and whether the
 * image cleaner offers compression (1 = yes).
 */
public class ClipboardConfig {
    private static final String FILE = "clipboard_cg.prop";

    public static int getClipboardShearTimes() {
        return PropertyUtils.getInt(FILE, "clipboard_shear_times", 1);
    }

    public static int getClipboardShearOp() {
        return PropertyUtils.getInt(FILE, "clipboard_shear_op", 1);
    }

    public static int getImageCompressOp(Context context) {
        return PropertyUtils.getInt(FILE, "image_compress_op", 1);
    }
}
