package com.miletix.filesgo.db.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ads.sdk.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The compression records: a compressed photo is found again by its MD5 until it is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompressManagerTest {

    private static <T> T offMain(Callable<T> call) throws Exception {
        // Room refuses queries on the main thread, as the app's callers run them in the background
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void recordIsFoundByMd5UntilDeleted() throws Exception {
        AppContext.appContext = RuntimeEnvironment.getApplication();
        final CompressManager manager = CompressManager.getInstance();
        final CompressInfo info = new CompressInfo(1700000000000L, "9e107d9d372bb6826bd81d3542a419d6", "/sdcard/DCIM/a.jpg", "/sdcard/compress/a.jpg");

        assertTrue(offMain(() -> manager.insert(info)));
        CompressInfo found = offMain(() -> manager.getByMd5("9e107d9d372bb6826bd81d3542a419d6"));
        assertEquals("/sdcard/DCIM/a.jpg", found.getFilePath());
        assertEquals("/sdcard/compress/a.jpg", found.getCompressFilePath());
        assertNull(offMain(() -> manager.getByMd5("e4d909c290d0fb1ca068ffaddf22cbd0")));

        assertTrue(offMain(() -> manager.delete(info)));
        assertNull(offMain(() -> manager.getByMd5("9e107d9d372bb6826bd81d3542a419d6")));
        assertEquals(0, (int) offMain(() -> manager.getAll().size()));
    }
}
