package com.ads.sdk;

import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Enum with one constant, used as a singleton. Methods taking an InputStream read it whole into
 * memory and leave closing it to the caller.
 */
public enum ImageFormatChecker {
    SINGLE;

    public static ChangeQuickRedirect changeQuickRedirect;
    private final byte[] jpegMarker = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};

    boolean isJpeg(InputStream input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 37496,
                new Class[]{InputStream.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An unreadable stream yields no bytes and so returns false.
        byte[] bytes = readAllBytes(input);
        return hasJpegHeader(bytes);
    }

    /**
     * Returns the EXIF rotation in degrees: 90, 180 or 270. Any other orientation or a parse
     * failure gives 0.
     */
    int readOrientation(InputStream input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 37497,
                new Class[]{InputStream.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        byte[] bytes = readAllBytes(input);
        return parseOrientation(bytes);
    }

    private boolean hasJpegHeader(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37498,
                new Class[]{byte[].class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Fewer than three bytes cannot hold the JPEG start marker.
        if (data == null || data.length < 3)
            return false;
        byte[] header = new byte[]{(byte) (data[0] & 0xFF), (byte) (data[1] & 0xFF), (byte) (data[2] & 0xFF)};
        return Arrays.equals(jpegMarker, header);
    }

    private int parseOrientation(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37499,
                new Class[]{byte[].class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (data == null)
            return 0;
        int offset = 0;
        int length = 0;

        // Walks JPEG segments, each starting with 0xFF. The scan ends at the first byte that is
        // not 0xFF.
        while (offset + 3 < data.length && (data[offset++] & 0xFF) == 0xFF) {

            int marker = data[offset] & 0xFF;

            // Skips 0xFF padding between markers.
            if (marker == 0xFF) {
                continue;
            }
            offset++;

            // SOI and TEM carry no length field.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Start of scan or end of image means no metadata segments follow.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Big-endian length that counts its own two bytes, so offset + length lands on the
            // next marker.
            length = readInt(data, offset, 2, false);

            if (length < 2 || (offset + length) > data.length) {
                return 0;
            }

            // APP1 with the Exif identifier and two zero bytes. Skipping those 8 bytes (2 for
            // length, 6 for the identifier) leaves offset on the TIFF header and length as its
            // size.
            if (marker == 0xE1 && length >= 8 &&
                    readInt(data, offset + 2, 4, false) == 0x45786966 &&
                    readInt(data, offset + 6, 2, false) == 0) {
                offset += 8;
                length -= 8;
                break;
            }

            offset += length;
            length = 0;
        }

        // There must be more than the 8-byte TIFF header.
        if (length > 8) {
            int tag = readInt(data, offset, 4, false);
            // TIFF byte-order mark: "II" is little-endian, "MM" is big-endian.
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                return 0;
            }
            boolean littleEndian = tag == 0x49492A00;

            // The IFD0 offset is relative to the TIFF header, and +2 skips the entry count, which
            // is read at offset - 2. The smallest valid IFD offset, 8, gives 10. A 4-byte value
            // with the top bit set reads as negative and is also rejected.
            int tmpOffset = readInt(data, offset + 4, 4, littleEndian) + 2;
            if (tmpOffset < 10 || tmpOffset > length) {
                return 0;
            }
            offset += tmpOffset;
            length -= tmpOffset;

            int numberOfTags = readInt(data, offset - 2, 2, littleEndian);
            // Each IFD entry is 12 bytes: tag, type, count and value. The Orientation tag's short
            // value sits at +8.
            while (numberOfTags-- > 0 && length >= 12) {
                if (readInt(data, offset, 2, littleEndian) == 0x0112) {
                    switch (readInt(data, offset + 8, 2, littleEndian)) {
                        case 8:
                            return 270;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                    }
                    // Other values, including mirrored orientations, count as no rotation.
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }
        return 0;
    }

    /**
     * There is no bounds check, so callers must keep offset + bytes within data. Example: bytes
     * 0x12 0x34 read as 0x1234 big-endian and 0x3412 little-endian.
     */
    private int readInt(byte[] data, int offset, int bytes, boolean littleEndian) {
        int value = 0, step = 1;
        if (littleEndian) {
            offset += bytes - 1;
            step = -1;
        }
        while (bytes-- > 0) {
            value = (value << 8) | (data[offset] & 0xFF);
            offset += step;
        }
        return value;
    }

    private byte[] readAllBytes(InputStream inputStream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream}, this, changeQuickRedirect, false,
                37502, new Class[]{InputStream.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // Null input, or any read failure below, yields an empty array and never null. Partial
        // data is discarded.
        if (inputStream == null) {
            return new byte[]{};
        }
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024 * 4;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return new byte[]{};
        } finally {
            try {
                byteBuffer.close();
            } catch (IOException e) {
                // nothing to do here
            }
        }
        return byteBuffer.toByteArray();
    }

    String detectExtension(StreamSource streamSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{streamSource}, this, changeQuickRedirect, false,
                37500, new Class[]{StreamSource.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(streamSource.openStream(), null, options);
            // "image/png" gives ".png" and "image/jpeg" gives ".jpeg". An undecodable stream
            // leaves outMimeType null, which lands in the catch and yields ".jpg".
            return options.outMimeType.replace("image/", ".");
        } catch (Exception e) {
            return ".jpg";
        }
    }

    // true when no threshold is set, or when the file exists and is larger than thresholdKb
    boolean isAboveSizeThreshold(int thresholdKb, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(thresholdKb), path}, this,
                changeQuickRedirect, false, 37501, new Class[]{int.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(thresholdKb > 0){
            File file = new File(path);
            // The shift is int arithmetic: 200 KB becomes 204800 bytes. Thresholds of 2097152 KB
            // or more overflow.
            return file.exists() && file.length() > (thresholdKb << 10);
        }
        return true;
    }
}
