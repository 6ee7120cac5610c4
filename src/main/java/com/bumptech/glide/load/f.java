package com.bumptech.glide.load;

import com.ads.sdk.ByteArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class f {
    /**
     * Asks each parser in list order and returns the first type that is not UNKNOWN, so earlier
     * parsers take priority. A null stream gives UNKNOWN without asking any parser.
     */
    public static ImageHeaderParser.ImageType a(List<ImageHeaderParser> handlers,
                                                InputStream is,
                                                ByteArrayPool arrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Streams without mark support are wrapped so that reset() can rewind them between
        // parsers.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }

        // Each parser reads from the marked start and the stream is reset afterwards.
        is.mark(5242880);

        for (int i = 0, size = handlers.size(); i < size; i++) {
            ImageHeaderParser parser = handlers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.a(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs even when a parser throws, so the stream is back at the marked start for
                // the caller.
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The buffer is passed to each parser as is. This method does not restore its position between
     * parsers.
     */
    public static ImageHeaderParser.ImageType a(List<ImageHeaderParser> handlers,
                                                ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = handlers.size(); i < size; i++) {
            ImageHeaderParser parser = handlers.get(i);
            ImageHeaderParser.ImageType type = parser.a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same walk as the stream overload, but for orientation. -1 means no parser found one, and a
     * null stream also gives -1.
     */
    public static int b(List<ImageHeaderParser> handlers, InputStream is,
                        final ByteArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark allows 5242880 bytes (5 * 1024 * 1024) of reading before reset() may fail.
        is.mark(5242880);

        for (int i = 0, size = handlers.size(); i < size; i++) {
            ImageHeaderParser parser = handlers.get(i);
            try {
                int orientation = parser.a(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }

        return -1;
    }
}
