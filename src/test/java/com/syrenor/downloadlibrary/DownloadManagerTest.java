package com.syrenor.downloadlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.privozo.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 30 (app update): without a network a download waits in the queue until it is removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    @Test
    public void downloadWaitsOfflineAndCanBeRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DownloadManager manager = DownloadManager.getInstance(app);
        final List<String> events = new ArrayList<>();
        manager.addListener(new DownloadListener() {
            public void onDownloadCreated(long id) { events.add("created"); }
            public void onDownloadStarted(long id) { events.add("started"); }
            public void onDownloadRemoved(long id) { events.add("removed"); }
            public void onProgressChanged(DownloadInfo info) { }
            public void onDownloadSuccess(DownloadInfo info) { events.add("success"); }
            public void onDownloadPaused(DownloadInfo info) { }
            public void onDownloadResumed(DownloadInfo info) { }
            public void onDownloadFailed(DownloadInfo info) { events.add("failed"); }
            public void onDownloadWaiting(DownloadInfo info) { events.add("waiting"); }
        });

        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/app.apk"))
                .setDestination(app.getCacheDir().getPath(), "app.apk"));
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        assertTrue(cursor.moveToFirst());
        assertEquals(DownloadManager.STATUS_PENDING, cursor.getInt(cursor.getColumnIndex("status")));
        cursor.close();

        assertEquals(1, manager.remove(id));
        Cursor after = manager.query(new DownloadManager.Query().setFilterById(id));
        assertEquals(0, after.getCount());
        after.close();
        assertEquals("[created, waiting, removed]", events.toString());
    }
}
