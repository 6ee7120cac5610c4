package com.miletix.filesgo.ui.cleaner.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.FileGroupItem;
import com.ads.sdk.ImageScanViewModel;
import com.ads.sdk.ScanItem;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.HomeCards;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Job 32, the image scan: the home image card opens the scan screen, whose view model runs the
 * storage scan (with the similar-photo grouping beside it) and lists the image groups it found.
 * The photos are real JPEG/PNG files (written with the JDK's ImageIO), large enough to count as
 * photos rather than low-quality images.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageScanJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void scanGroupsThePhotosBySource() throws Exception {
        File beach1 = photo("DCIM/Camera/beach1.jpg", 7);
        File beach2 = photo("DCIM/Camera/beach2.jpg", 7);
        File screenshot = photo("Pictures/Screenshots/screen.png", 8);

        // The home screen's image card.
        Intent intent = HomeCards.tapCard(HomeCards.home(), 17);
        assertEquals(ImageScanActivity.class.getName(), intent.getComponent().getClassName());
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class, intent).setup().get();
        idle(15);

        ImageScanViewModel model = new ViewModelProvider(scan).get(ImageScanViewModel.class);
        List<ScanItem> items = (List<ScanItem>) model.getResultMediator().getValue().getData();
        // The groups by source: the screenshot and the two camera photos.
        assertEquals(Collections.singletonList(screenshot.getPath()), group(items, CacheCleaner.screenshotsName).getPaths());
        assertEquals(new HashSet<>(Arrays.asList(beach1.getPath(), beach2.getPath())),
                new HashSet<>(group(items, CacheCleaner.cameraImageName).getPaths()));
    }

    static FileGroupItem group(List<ScanItem> items, String name) {
        for (ScanItem item : items) {
            if (item instanceof FileGroupItem && name.equals(((FileGroupItem) item).getName())) {
                return (FileGroupItem) item;
            }
        }
        throw new AssertionError("no group " + name + " in " + items);
    }

    /** A 200 x 200 picture of random dots; the same seed gives the same picture. */
    static File photo(String path, long seed) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, random.nextInt() & 0xffffff);
            }
        }
        ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(250);
        }
    }
}
