package com.zenlenix.utils;

import android.os.Build;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StorageUtils() {
    }

    // From API 26 on, sizes use decimal units, before that binary units
    public static float toGB(long bytes) {
        float value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            value = (float)bytes / 1000000000.0F;
        } else {
            value = (float)bytes / 1073741824.0F;
        }

        return value;
    }

    public static float toMB(long bytes) {
        float value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            value = (float)bytes / 1000000.0F;
        } else {
            value = (float)bytes / 1048576.0F;
        }

        return value;
    }

    public static final float toKB(long bytes) {
        float value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            value = (float)bytes / 1000.0F;
        } else {
            value = (float)bytes / 1024.0F;
        }

        return value;
    }

    /**
     * Values of 100 and up lose their fraction (123.7 gives "123"), 10 up to 100 keep one decimal
     * (12.34 gives "12.3"), and smaller values keep two (1.234 gives "1.23").
     */
    public static String formatDecimal(float number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, (Object)null, changeQuickRedirect, true, 37110, new Class[]{Float.TYPE}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            String text;
            if ((double)number >= 100.0D) {
                text = String.valueOf((int)number);
            } else if ((double)number >= 10.0D) {
                text = String.valueOf((float)Math.round(number * 10.0F) / 10.0F);
            } else {
                text = String.valueOf((float)Math.round(100.0F * number) / 100.0F);
            }

            return text;
        }
    }

    public static String formatBytes(long bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, (Object)null, changeQuickRedirect, true, 37111, new Class[]{Long.TYPE}, String.class);
        return result.isSupported ? (String)result.result : formatBytesWithUnit(bytes, false);
    }

    public static String formatBytesWithUnit(long bytes, boolean withSpace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes, withSpace ? (byte)1 : 0}, (Object)null, changeQuickRedirect, true, 37112, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            String text;
            float size;
            // Thresholds are fixed byte counts independent of SDK: under 10240 bytes shows KB,
            // under 1048576000 shows MB, else GB. On API 26+ 10240 bytes shows as 10.24KB.
            if (bytes < 10240L) {
                size = toKB(bytes);
                if (withSpace) {
                    text = formatDecimal(size) + " KB";
                } else {
                    text = formatDecimal(size) + "KB";
                }
            } else if (bytes < 1048576000L) {
                size = toMB(bytes);
                if (withSpace) {
                    text = formatDecimal(size) + " MB";
                } else {
                    text = formatDecimal(size) + "MB";
                }
            } else {
                size = toGB(bytes);
                if (withSpace) {
                    text = formatDecimal(size) + " GB";
                } else {
                    text = formatDecimal(size) + "GB";
                }
            }

            return text;
        }
    }

    /**
     * Returns {number, unit}; under 10 bytes it reports "0.0" MB rather than a KB figure.
     */
    public static String[] splitSizeParts(long bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, (Object)null, changeQuickRedirect, true, 37115, new Class[]{Long.TYPE}, String[].class);
        if (result.isSupported) {
            return (String[])result.result;
        } else {
            String[] parts = new String[2];
            if (bytes < 10L) {
                parts[0] = "0.0";
                parts[1] = "MB";
            } else if (bytes < 10240L) {
                parts[0] = formatDecimal(toKB(bytes));
                parts[1] = "KB";
            } else if (bytes < 1048576000L) {
                parts[0] = formatDecimal(toMB(bytes));
                parts[1] = "MB";
            } else {
                parts[0] = formatDecimal(toGB(bytes));
                parts[1] = "GB";
            }

            return parts;
        }
    }

    /**
     * StatFs throws IllegalArgumentException for an invalid path, and this method does not catch
     * it.
     */
    public static StorageUtils.StorageInfo getStorageInfo(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 37116, new Class[]{String.class}, StorageUtils.StorageInfo.class);
        if (result.isSupported) {
            return (StorageUtils.StorageInfo)result.result;
        } else {
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSizeLong();
            long totalBytes = statFs.getBlockCountLong() * blockSize;
            // Available blocks are those usable by this app, which can be fewer than the free
            // blocks on the file system.
            long availableBytes = statFs.getAvailableBlocksLong() * blockSize;
            StorageUtils.StorageInfo info = new StorageUtils.StorageInfo();
            info.availableBytes = availableBytes;
            info.totalBytes = totalBytes;
            info.path = path;
            return info;
        }
    }

    public static class StorageInfo {
        public long totalBytes;
        public long availableBytes;
        public String path = null;

        public StorageInfo() {
        }
    }
}
