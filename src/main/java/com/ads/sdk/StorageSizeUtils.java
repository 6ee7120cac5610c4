package com.ads.sdk;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Byte counts and formatted size text, with units that follow the platform's own unit choice.
 */
public class StorageSizeUtils {

    // 单位换算：Android O 起 1GB = 10^9 B，之前为 2^30 B
    private static final float BUFFER_SIZE_GB = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
            ? (1000.0f * 1000.0f * 1000.0f) : (1024.0f * 1024.0f * 1024.0f);

    // 单位换算：Android O 起 1MB = 10^6 B，之前为 2^20 B
    private static final float BUFFER_SIZE_MB = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
            ? (1000.0f * 1000.0f) : (1024.0f * 1024.0f);

    // 单位换算：Android O 起 1KB = 10^3 B，之前为 2^10 B
    private static final float BUFFER_SIZE_KB = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
            ? 1000.0f : 1024.0f;

    public static class StorageInfo {

        public String path = null;  // 存储介质的路径
        public long availableBytes;  // 介质可用容量，单位：B
        public long totalBytes;  // 介质总容量，单位：B

    }

    // 格式化大小文本，最多两位小数
    public static String formatSize(float size) {
        // At or above 100 the fraction is cut off, not rounded: 123.9 gives "123". From 10 to
        // under 100 one decimal is kept (12.34 gives "12.3"); below 10, two (1.234 gives "1.23").
        if (size >= 100.0f) {
            return String.valueOf((int) size);
        } else if (size >= 10.0f) {
            return String.valueOf((float) Math.round(size * 10.0f) / 10.0f);
        } else {
            return String.valueOf((float) Math.round(size * 100.0f) / 100.0f);
        }
    }

    /**
     *
     * @param bytes：B;
     * @return float:转化为GB的float
     */
    public static float bytesToGb(long bytes) {
        return bytes / BUFFER_SIZE_GB;
    }

    /**
     *
     * @param bytes；B
     * @return 转化为MB的float
     */
    public static float bytesToMb(long bytes) {
        return bytes / BUFFER_SIZE_MB;
    }

    /**
     *
     * @param bytes：B
     * @return：转化为KB的float
     */
    public static final float bytesToKb(long bytes) {
        return bytes / BUFFER_SIZE_KB;
    }

    /**
     * 格式化字节
     *
     * @param bytes：传入的是以B为单位的字节数
     */
    public static String formatBytes(long bytes) {

        return formatBytesWithSpace(bytes, false);

    }

    /**
     *
     *  格式化字节,根据传入字节的大小,可能格式化为B,KB,MB,GB表示
     *
     * @param bytes：字节
     * @param withSpace：格式化之后是否要有空格
     * @return
     */

    public static String formatBytesWithSpace(long bytes, boolean withSpace) {

        String sizeFormattedString;

        String suffix;

        // Both branches omit the space, so withSpace has no effect on byte values.
        if (bytes < 10) {
            // 以 B 为单位
            sizeFormattedString = String.valueOf(bytes);
            suffix = "B";
            if (withSpace) {
                return sizeFormattedString + suffix;
            } else {
                return sizeFormattedString + suffix;
            }
        } else if (bytes < 10240) {
            // 以 KB 为单位

            float sizeF = bytesToKb(bytes);
            sizeFormattedString = formatSize(sizeF);
            suffix = "KB";
            if (withSpace) {
                return sizeFormattedString + " " + suffix;
            } else {
                return sizeFormattedString + suffix;
            }
        } else if (bytes < 1048576000) {
            // 以 MB 为单位

            float sizeF = bytesToMb(bytes);

            sizeFormattedString = formatSize(sizeF);

            suffix = "MB";
            if (withSpace) {
                return sizeFormattedString + " " + suffix;
            } else {
                return sizeFormattedString + suffix;
            }
        } else {
            // 以 GB 为单位
            float sizeF = bytesToGb(bytes);
            sizeFormattedString = formatSize(sizeF);
            suffix = "GB";
            if (withSpace) {
                return sizeFormattedString + " " + suffix;
            } else {
                return sizeFormattedString + suffix;
            }
        }

    }

    /**
     * 格式化为：返回一个长度为2的数组，第一位为数字，第二位为单位。
     * 返回字符串数组 (index0:大小数字; index1:单位)
     *
     * @param bytes：传入的是以B为单位的字节数.根据bytes的大小,返回的结果可能为{"0.0",MB},{大小,KB},{大小,MB},{大小,GB}
     * @return：返回一个length=2的字符串数组
     */
    public static String[] formatSizeParts(long bytes) {
        String[] tmp = new String[2];
        // Sizes below 10 bytes are reported as 0.0 MB, unlike formatBytesWithSpace, which shows
        // bytes.
        if (bytes < 10) {
            // 不足 10 B 时记为 0.0 MB
            tmp[0] = "0.0";
            tmp[1] = "MB";
        } else if (bytes < 10240) {
            // 以 KB 为单位
            float sizeF = bytesToKb(bytes);
            tmp[0] = formatSize(sizeF);
            tmp[1] = "KB";
        } else if (bytes < 1048576000) {
            // 以 MB 为单位
            float sizeF = bytesToMb(bytes);
            tmp[0] = formatSize(sizeF);
            tmp[1] = "MB";
        } else {
            // 以 GB 为单位
            float sizeF = bytesToGb(bytes);
            tmp[0] = formatSize(sizeF);
            tmp[1] = "GB";
        }

        return tmp;

    }

    /**
     *
     * 获取data分区总字节数
     * @return
     */

    public static long getDataPartitionTotal(){
        long totalSizeBytes;
        File dataFile = Environment.getDataDirectory();
        StatFs stat = new StatFs(dataFile.getPath());
        // The int getters are used here, and the product is taken in long so it cannot overflow.
        long blockSize = stat.getBlockSize();   //每个块包含的字节数
        long totalBlocks = stat.getBlockCount();  //总共的块数
        totalSizeBytes = totalBlocks * blockSize;   //所有块总共的字节数
        return totalSizeBytes;
    }

    public static StorageInfo getStorageInfo(String path) {
        long totalBytes;
        long availableBytes;

        StatFs stat;

        stat = new StatFs(path);

        // Size = 一个磁盘块的大小 * 磁盘块的总数 (API level >= 18)
        // Available = 一个磁盘块的大小 * 可用的磁盘块的总数 (API level >= 18)

        long blockSize;
        long totalBlocks;
        long availableBlocks;

        {
            // The long getters require API 18 or later and are called unconditionally.
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();

            availableBlocks = stat.getAvailableBlocksLong();
        }

        // A 4096-byte block size times 1,000,000 blocks gives 4,096,000,000 bytes.
        totalBytes = blockSize * totalBlocks;   //该路径所在存储介质的字节容量
        availableBytes = blockSize * availableBlocks;  //该路径所在存储介质的可用字节容量

        StorageInfo result = new StorageInfo();

        result.availableBytes = availableBytes;
        result.totalBytes = totalBytes;
        result.path = path;

        return result;

    }

}
