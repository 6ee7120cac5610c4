package com.ads.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateUtils {

    /**
     * A null array throws NullPointerException when its length is read.
     */
    public static byte[] compress(byte[] paramArrayOfByte) {
        return compressRange(paramArrayOfByte, 0, paramArrayOfByte.length);
    }

    public static byte[] compressRange(byte[] paramArrayOfByte, int offset, int len) {
        // Level 9 is maximum compression; true selects raw deflate with no zlib header or
        // checksum.
        Deflater localDeflater = new Deflater(9, true);
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        DeflaterOutputStream deflaterOutput = new DeflaterOutputStream(bytesOutput, localDeflater);
        // Write errors are swallowed, so the result may be empty or truncated instead of an
        // exception.
        try {
            deflaterOutput.write(paramArrayOfByte, offset, len);
            deflaterOutput.finish();
            deflaterOutput.flush();
        } catch (Exception localIOException) {
        } finally {
            try {
                deflaterOutput.close();
            } catch (IOException localIOException1) {
                // ignore
            }
            // Frees the native memory held by the Deflater, which the stream does not end because
            // it was supplied by the caller.
            localDeflater.end();
        }

        return bytesOutput.toByteArray();
    }

}
