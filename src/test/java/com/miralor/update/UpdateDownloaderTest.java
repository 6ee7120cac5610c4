package com.miralor.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ads.sdk.PrefsUtils;
import com.zenlenix.utils.DigestUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Job 30 (app update): an update file counts only with the md5 its stored update names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloaderTest {

    /** Singletons of earlier tests hold the application of that test; each test starts on its own. */
    @Before
    public void forgetEarlierApplications() throws Exception {
        for (Class<?> owner : new Class<?>[]{PrefsUtils.class, UpdateDownloader.class}) {
            Field field = owner.getDeclaredField(owner == PrefsUtils.class ? "serviceInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        Field services = org.bridevo.coreservice.CoreServiceManager.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
    }

    private static UpdateInfo update(String pkg, String md5) {
        return new UpdateInfo(pkg, "2.0", 2, "", 0, md5, "", "", "", "", "", "", "", "", "", "", "", "", 4, 0L);
    }

    private static File apk(Application app, String content) throws Exception {
        File file = new File(app.getFilesDir(), "test.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void fileIsAcceptedOnlyWithTheStoredMd5AndABadOneIsDeletedWhenAsked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.initialize(app);
        File file = apk(app, "apk!");
        String md5 = DigestUtils.fileMd5Hex(file.getAbsolutePath());
        UpdateInfoStore.saveUpdateInfo(app, update("com.example.good", md5));
        UpdateInfoStore.saveUpdateInfo(app, update("com.example.bad", "00000000000000000000000000000000"));
        UpdateDownloader downloader = UpdateDownloader.getInstance(app);

        assertTrue(downloader.verifyFile("com.example.good", file, true));
        assertFalse(downloader.verifyFile("com.example.bad", file, false));
        assertTrue(file.exists());
        assertFalse(downloader.verifyFile("com.example.bad", file, true));
        assertFalse(file.exists());
    }

    @Test
    public void anUpdateDealtWithIsNoLongerNew() {
        Application app = RuntimeEnvironment.getApplication();
        DoNotDownloadStore store = DoNotDownloadStore.getInstance(app);
        DoNotDownloadStore.DownloadKey v2 = DoNotDownloadStore.keyOf(update("com.example.app", "ab"));
        DoNotDownloadStore.DownloadKey v3 = DoNotDownloadStore.keyOf(
                new UpdateInfo("com.example.app", "3.0", 3, "", 0, "cd", "", "", "", "", "", "", "", "", "", "", "", "", 4, 0L));

        assertTrue(store.isNew(v2));
        store.save(v2);
        assertFalse(store.isNew(v2));
        assertTrue(store.isNew(v3));
    }
}
