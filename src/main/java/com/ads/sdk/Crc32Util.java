package com.ads.sdk;

import java.util.zip.CRC32;

/**
 * CRC32工具
 */
public class Crc32Util {
    /**
     * 对字节数组做CRC32计算，出错时返回-1
     *
     * @param shortData 字节数组
     */
    public static long crc32(final byte[] shortData) {
        // A null array throws inside update and is reported as -1, a value a real CRC never
        // returns since results are 0..2^32-1.
        try {
            CRC32 crc = new CRC32();
            crc.update(shortData);
            return crc.getValue();
        } catch (final Exception e) {
            return -1;
        }
    }
}
