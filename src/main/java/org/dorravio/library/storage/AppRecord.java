package org.dorravio.library.storage;

import android.database.Cursor;

import com.ads.sdk.AppEntry;

/**
 * Plain holder of one app row. No method here writes it back to a cursor or ContentValues.
 */
public final class AppRecord {

    public String actionIcon;
    public String actionLabel;
    public String author;
    public String description;
    public String downloadMd5;
    public int downloadStatus;
    public String downloadUrl;
    public int flags;
    public String iconUrl;
    public String md5;
    public String newIconUrl;
    public String newSubtitle;
    public String newTitle;
    public String packageName;
    public String state;
    public String subtitle;
    public long timestamp;
    public String title;
    public int versionCode;
    public String versionName;

    /**
     * Each field takes the getter on its own line, and the getter names do not follow the field
     * names. Keep each pairing exactly as written, since nothing else ties them together.
     */
    public AppRecord(AppEntry appEntry) {
        this.packageName = appEntry.getName();
        this.versionCode = appEntry.getCode();
        this.versionName = appEntry.getTitle();
        this.downloadUrl = appEntry.getSubtitle();
        this.downloadMd5 = appEntry.getIconUrl();
        this.downloadStatus = appEntry.getFlags();
        this.md5 = appEntry.getLocale();
        this.title = appEntry.getRegion();
        this.subtitle = appEntry.getCarrier();
        this.iconUrl = appEntry.getModel();
        this.description = appEntry.getBrand();
        this.author = appEntry.getAbi();
        this.state = appEntry.getOs();
        this.newIconUrl = appEntry.getNetwork();
        this.newTitle = appEntry.getDensity();
        this.newSubtitle = appEntry.getKeyHash();
        this.actionLabel = appEntry.getPackageId();
        this.actionIcon = appEntry.getChannel();
        // flags is filled from an int getter, and timestamp is set to the creation time rather
        // than taken from the entry.
        this.flags = appEntry.getInstallTime();
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * The cursor must be on a row and must include all twenty short-named columns. getColumnIndex
     * returns -1 for a missing column, and no field here has a fallback.
     */
    public AppRecord(Cursor cursor) {
        this.packageName = cursor.getString(cursor.getColumnIndex("p"));
        this.versionName = cursor.getString(cursor.getColumnIndex("vn"));
        this.versionCode = cursor.getInt(cursor.getColumnIndex("vc"));
        this.downloadUrl = cursor.getString(cursor.getColumnIndex("d_u"));
        this.downloadMd5 = cursor.getString(cursor.getColumnIndex("d_m"));
        this.downloadStatus = cursor.getInt(cursor.getColumnIndex("d_s"));
        this.md5 = cursor.getString(cursor.getColumnIndex("m_d"));
        this.title = cursor.getString(cursor.getColumnIndex("t1"));
        this.subtitle = cursor.getString(cursor.getColumnIndex("t2"));
        this.iconUrl = cursor.getString(cursor.getColumnIndex("i_u"));
        this.description = cursor.getString(cursor.getColumnIndex("b"));
        this.author = cursor.getString(cursor.getColumnIndex("a"));
        this.flags = cursor.getInt(cursor.getColumnIndex("f"));
        this.timestamp = cursor.getLong(cursor.getColumnIndex("ts"));
        this.newIconUrl = cursor.getString(cursor.getColumnIndex("n_i_u"));
        this.newTitle = cursor.getString(cursor.getColumnIndex("n_t1"));
        this.newSubtitle = cursor.getString(cursor.getColumnIndex("n_t2"));
        this.actionLabel = cursor.getString(cursor.getColumnIndex("a_l"));
        this.actionIcon = cursor.getString(cursor.getColumnIndex("a_i"));
        this.state = cursor.getString(cursor.getColumnIndex("s"));
    }
}
