package com.ads.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cynorix.clean.files.rubbish.data.FileIndexProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Drops file-index rows whose files are gone, so the junk engine does not offer them again. */
public class IndexCleaner {

    public interface CleanupCallback {
        void onFinished(boolean result);
    }

    /** Runs on the calling thread and reports whether the index could be read. */
    public static void runCleanup(Context context, CleanupCallback callback) {
        boolean ok = cleanup(context.getApplicationContext());
        if (callback != null) {
            callback.onFinished(ok);
        }
    }

    private static boolean cleanup(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = FileIndexProvider.getContentUri(context, "file_indexer");
        List<String> goneIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{"file_indexer._id", "file_indexer.path", "root_indexer.rd"},
                    null, null, null);
            if (cursor == null) {
                return false;
            }
            while (cursor.moveToNext()) {
                String root = cursor.getString(2);
                if (root != null && !new File(root, cursor.getString(1)).exists()) {
                    goneIds.add(cursor.getString(0));
                }
            }
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (String id : goneIds) {
            resolver.delete(uri, "_id=?", new String[]{id});
        }
        return true;
    }
}
