package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Gathers gallery thumbnails from the media store into one summary entry.
 */
public class ThumbnailCacheScanner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when volumes is null. Returns an empty list when no thumbnail is found or the
     * query fails.
     */
    public static List<ScanResultNode> scanThumbnailCache(Context context, List<StorageVolumeUtils.VolumeInfo> volumes, CacheCleaner.ScanListener library) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volumes, library}, null, changeQuickRedirect, true, 5495, new Class[]{Context.class, List.class, CacheCleaner.ScanListener.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Cursor c = null;
        if (volumes == null) {
            return null;
        }
        List<ScanResultNode> files = new ArrayList<>();
        String[] projection = {"_data"};
        try {
            c = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (c != null && c.moveToFirst()) {
                ScanResultNode file = new ScanResultNode();
                file.state = 8;
                file.checked = false;
                file.visible = false;
                file.enabled = false;
                file.paths = new HashSet<>();
                file.extra = context.getString(R.string.gallery_thumbnails);
                file.extraTwo = context.getString(R.string.gallery_thumbnail_advice);
                // Progress is reported once, before the sizes are summed, so it carries the
                // initial size.
                if (library != null) {
                    library.onProgress(file.type, file.size, file.state, file.packageName, file.progressCode);
                }
                do {
                    String path = c.getString(c.getColumnIndex("_data"));
                    if (!TextUtils.isEmpty(path)) {
                        File f = new File(path);
                        // Only existing files under a DCIM ".thumbnails" folder count. The path
                        // match ignores case.
                        if (f.exists() && path.toLowerCase(Locale.US).contains("/dcim/.thumbnails")) {
                            file.paths.add(path);
                            file.size += f.length();
                        }
                    }
                } while (c.moveToNext());
                // The entry is added only when its files total more than zero bytes.
                if (file.size > 0) {
                    files.add(file);
                }
            }
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable th) {
                }
            }
        } catch (Throwable th2) {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable th3) {
                }
            }
        }
        return files;
    }
}
