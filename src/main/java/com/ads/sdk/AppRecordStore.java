package com.ads.sdk;

import android.content.Context;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Records are held in memory and mirrored to the private file "apps"; every change schedules a
 * rewrite on ioExecutor.
 */
public class AppRecordStore {

    public static final List<AppRecord> records =
            Collections.synchronizedList(new ArrayList());

    public static final Executor ioExecutor =
            ThreadPools.newSinglePool(
                    "\u200borg.trade.gete.message.dao.UninstallHelper");

    /**
     * The load runs in the background, so the first call on an empty list returns before the file
     * is read and may report nothing.
     */
    public static List<AppRecord> getRecords(long expireTimeMs) {
        int count = records.size();
        if (count == 0) { // if no records, load records
            ioExecutor.execute(() -> loadRecords());
        }

        // Expired records are removed before comparing sizes, so a save is scheduled only when
        // something was actually dropped.
        removeExpired(expireTimeMs);
        if (count != records.size()) {
            saveRecords();
        }
        return records;
    }

    public static void addRecord(AppRecord rec) {
        records.add(rec);
        saveRecords();
    }

    /**
     * Loads on the calling thread, so the result already reflects the file; do not call from the
     * main thread.
     */
    public static List<AppRecord> getRecordsSync(long expireTimeMs) {
        int count = records.size();
        if (count == 0) {
            loadRecords();
        }
        removeExpired(expireTimeMs);
        if (count != records.size()) {
            saveRecords();
        }
        return records;
    }

    public static void removeExpired(long expireTimeMs) {
        // Iterating a synchronized list is not itself locked; concurrent adds during this loop can
        // throw ConcurrentModificationException.
        for (Iterator<AppRecord> it = records.iterator(); it.hasNext();) {
            AppRecord rec = it.next();
            // A record is kept while its timestamp is within expireTimeMs of now; e.g. with
            // 86400000 anything older than a day is dropped.
            if (rec.getCreateTime() < System.currentTimeMillis() - expireTimeMs) {
                it.remove();
            }
        }
    }

    public static void saveRecords() {
        ioExecutor.execute(
            () -> {
                // An empty list deletes the file first, but the empty list is still written
                // afterwards, so the file is recreated.
                if (records.size() <= 0) {
                    try {
                        File file = new File(AppContext.getAppContext().getFilesDir(), "apps");
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        // ignored, the list is written below either way
                    }
                }
                try (ObjectOutputStream out =
                        new ObjectOutputStream(
                                AppContext
                                        .getApplication()
                                        .openFileOutput("apps", Context.MODE_PRIVATE))) {
                    out.writeObject(records);
                } catch (Exception e) {
                    // Handle any I/O errors during write
                    e.printStackTrace();
                }
            });
    }

    /**
     * An empty or unreadable file leaves the in-memory list unchanged rather than clearing it.
     */
    public static void loadRecords() {
        try (ObjectInputStream in =
                new ObjectInputStream(
                        AppContext
                                .getApplication()
                                .openFileInput("apps"))) {

            List<AppRecord> newRecords = (List<AppRecord>) in.readObject();
            if (newRecords != null && newRecords.size() > 0) {
                records.clear();
                records.addAll(newRecords);
            }
        } catch (Exception e) {
            // Handle any I/O errors during read
            e.printStackTrace();
        }
    }
}
