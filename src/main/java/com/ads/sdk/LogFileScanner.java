package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogFileScanner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when rootPath is null. With checkOneItem, only the first row is read and queues
     * is untouched. Otherwise every row is also appended to queues.tmpFiles.
     */
    public static List<ScanResultNode> scanLogFiles(Context context, String rootPath, ScanQueues queues, boolean checkOneItem, CacheCleaner.ScanListener library) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rootPath, queues, new Byte(checkOneItem ? (byte) 1 : (byte) 0), library}, null, changeQuickRedirect, true, 5497, new Class[]{Context.class, String.class, ScanQueues.class, Boolean.TYPE, CacheCleaner.ScanListener.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        Cursor c = null;
        if (rootPath == null) {
            return null;
        }
        List<ScanResultNode> rows = new ArrayList<>();
        String[] projection = {"_data"};
        // Files under rootPath whose file name contains ".log"
        String selectionUrl = "(mime_type IS NOT NULL OR _size != 0)  AND (((_data LIKE ?)) AND ( (replace(_data, rtrim(_data, replace(_data, '/', '')), '')  LIKE '%.log%') ))";
        // rootPath is used as a LIKE prefix, so any '%' or '_' in it acts as a wildcard.
        String[] selectionArgs = {rootPath + "%"};
        String appPath = rootPath + "Android/data/";
        try {
            // The external files collection covers every file type, not just media.
            c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selectionUrl, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                do {
                    String path = c.getString(c.getColumnIndex("_data"));
                    ScanResultNode file = new ScanResultNode();
                    file.state = 6;
                    file.itemType = 103;
                    file.label = rootPath;
                    file.checked = true;
                    file.visible = true;
                    file.enabled = true;
                    if (!TextUtils.isEmpty(path) || path.startsWith(appPath)) {
                        File f = new File(path);
                        if (f.exists()) {
                            file.type = path;
                            file.size = f.length();
                            rows.add(file);
                            if (library != null) {
                                library.onProgress(file.type, file.size, file.state, file.packageName, file.progressCode);
                            }
                        }
                    }
                } while (c.moveToNext() && !checkOneItem);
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
        // queues must be non-null unless checkOneItem is set.
        if (!checkOneItem) {
            queues.tmpFiles.addAll(rows);
        }
        return rows;
    }
}
