package com.dranetix.av.lib.db.database;

import androidx.room.RoomDatabase;

import com.ads.sdk.AbnormalDao;
import com.ads.sdk.AdCacheStore;
import com.ads.sdk.AvInfoStore;
import com.ads.sdk.AvRecordStore;
import com.ads.sdk.PendingStore;
import com.ads.sdk.SettingsStore;
import com.ads.sdk.UploadTaskStore;

/**
 * Room database exposing one store per table group; Room generates the concrete class.
 */
public abstract class AntivirusDatabase extends RoomDatabase {

    public abstract AvInfoStore avInfoStore();

    public abstract AvRecordStore avRecordStore();

    public abstract AbnormalDao abnormalDao();

    public abstract PendingStore pendingStore();

    public abstract SettingsStore settingsStore();

    public abstract UploadTaskStore uploadTaskStore();
    public abstract AdCacheStore adCacheStore();
}
