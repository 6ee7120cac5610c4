/*
 * Stand-in for AndroidX ExifInterface (androidx.exifinterface, not served), with the two members
 * Glide 4.12 calls: its ExifInterfaceImageHeaderParser reads each decoded stream's orientation
 * through this class (on API 27 and above), so without it every Glide decode from a stream failed
 * (app icons, thumbnails). It reads the tags through the platform's android.media.ExifInterface.
 */
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
