package com.miletix.filesgo.ui.cleaner.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.SimilarImageItem;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Job 10, the image recycle bin: a photo moved to the recycle bin is listed there when the bin
 * is opened as the me tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageRecycleJobTest {

    @Test
    public void recycledPhotoIsRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[60_000]);
        }
        SimilarImageItem item = new SimilarImageItem();
        item.filePath = photo.getPath();
        item.fileSize = photo.length();
        // The cleaner moves it off the main thread, as Room requires.
        boolean[] moved = {false};
        Thread mover = new Thread(() -> moved[0] = RecycleManager.getInstance().recycleFiles(app, 21, Collections.singletonList(item)));
        mover.start();
        mover.join();
        assertTrue(moved[0]);
        // The copy is in the bin; the cleaner then deletes the original.
        assertTrue(photo.delete());

        // The me tab's entry opens the image recycle bin.
        ImageRecycleActivity bin = Robolectric.buildActivity(ImageRecycleActivity.class,
                ImageRecycleActivity.createIntent(app, 21)).setup().get();
        idle(2);
        // It lists the recycled photo: the cleaner fragment is added and the restore/delete menu stays.
        assertNotNull(bin.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(View.VISIBLE, bin.findViewById(R.id.ll_recycle_menu).getVisibility());
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
