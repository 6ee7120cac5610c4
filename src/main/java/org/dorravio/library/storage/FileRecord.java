package org.dorravio.library.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.ads.sdk.AppContext;
import com.ads.sdk.CacheFiles;
import com.ads.sdk.PairEntry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * One cached file row. The file itself sits under the SDK files directory and is found by fileName
 * alone.
 */
public final class FileRecord {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FileRecordFactory factory = new FileRecordFactory((byte) 0);
    public final String downloadMd5;
    private String md5;
    private String attribute;
    public final String fileName;
    public String fullFileName;
    public int fileSize;
    public final String downloadUrl;
    private int downloadStatus;
    public long lastUpdate;
    public int status;

    /**
     * Only fileName is used, so two records with the same fileName resolve to the same file.
     * fullFileName plays no part.
     */
    public final File getFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File filesDir = CacheFiles.INSTANCE.getFilesDirectory(AppContext.getAppContext());
        String storedName = this.fileName;
        return new File(filesDir, storedName);
    }

    /**
     * lastUpdate is never written, so it is lost after a store and reload.
     */
    public final ContentValues toContentValues() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9267, new Class[0], ContentValues.class);
        if (proxy.isSupported) {
            return (ContentValues) proxy.result;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("f_n", this.fileName);
        contentValues.put("f_f_n", this.fullFileName);
        contentValues.put("fs", Integer.valueOf(this.fileSize));
        contentValues.put("st", Integer.valueOf(this.status));
        contentValues.put("d_u", this.downloadUrl);
        contentValues.put("d_m", this.downloadMd5);
        contentValues.put("d_s", Integer.valueOf(this.downloadStatus));
        contentValues.put("m_d", this.md5);
        contentValues.put("a", this.attribute);
        return contentValues;
    }

    /**
     * "f_f_n" is not read back, so a loaded record has a null fullFileName and a zero lastUpdate.
     * The cursor must hold every column read here.
     */
    public FileRecord(Cursor cursor) {
        this.fileName = cursor.getString(cursor.getColumnIndex("f_n"));
        this.fileSize = cursor.getInt(cursor.getColumnIndex("fs"));
        this.downloadUrl = cursor.getString(cursor.getColumnIndex("d_u"));
        this.downloadMd5 = cursor.getString(cursor.getColumnIndex("d_m"));
        this.downloadStatus = cursor.getInt(cursor.getColumnIndex("d_s"));
        this.md5 = cursor.getString(cursor.getColumnIndex("m_d"));
        this.attribute = cursor.getString(cursor.getColumnIndex("a"));
        this.status = cursor.getInt(cursor.getColumnIndex("st"));
    }

    /**
     * Fields map by line from PairEntry getters whose names differ from the fields. A new record
     * always starts with status 0 and a null fullFileName.
     */
    public FileRecord(PairEntry pairEntry) {
        this.fileName = pairEntry.getTitle();
        this.fileSize = pairEntry.getType();
        this.downloadUrl = pairEntry.getUrl();
        this.downloadMd5 = pairEntry.getIcon();
        this.downloadStatus = pairEntry.getCount();
        this.md5 = pairEntry.getText();
        this.attribute = pairEntry.getLabel();
        this.lastUpdate = pairEntry.getTimestamp();
        this.status = 0;
    }

    public final String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9268, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : super.toString();
    }

    /**
     * Has no members beyond its constructors.
     */
    public static final class FileRecordFactory {

        public FileRecordFactory(byte b) {
            this();
        }

        private FileRecordFactory() {}
    }
}
