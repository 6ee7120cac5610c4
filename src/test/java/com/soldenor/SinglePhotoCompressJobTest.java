package com.soldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.ScanResultCache;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.zenlenix.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Job 12, single-photo compression: on the compress page (CompressMainActivity, which nothing in
 * the tree starts any more: it is @Deprecated and every entry opens ImageCompressMainActivity) the
 * user taps a large photo; the photo page compresses it, and "keep the original" moves the
 * compressed copy beside it and shows the result page with the bytes saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoCompressJobTest {

    @Test
    public void tappedPhotoIsCompressedBesideTheOriginal() throws Exception {
        ScreenFlow.agreedStart();
        File photo = largePhoto("DCIM/Camera/beach.jpg");
        long before = photo.length();

        Activity page = Robolectric.buildActivity(CompressMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompressMainActivity.class)).setup().get();
        idle(1);
        RecyclerView list = page.findViewById(R.id.rv_image);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        Activity photoPage = ScreenFlow.show(started(page, PhotoCompressActivity.class));
        idle(4);
        assertEquals(View.VISIBLE, photoPage.findViewById(R.id.tv_compress_scale).getVisibility());

        photoPage.findViewById(R.id.tv_compress_photo).performClick();
        Intent result = started(photoPage, CompressResultActivity.class);

        File copy = new File(photo.getParentFile(), "beach_compress.jpg");
        assertTrue(copy.isFile());
        assertTrue(copy.length() > 0 && copy.length() < before);
        assertEquals(before, photo.length());
        assertNotNull(ImageIO.read(copy));
        assertEquals(before - copy.length(), result.getLongExtra("key_compress_size", 0));
        Activity shown = ScreenFlow.show(result);
        assertTrue(((TextView) shown.findViewById(R.id.tv_compress_size)).getText().toString()
                .endsWith(StorageUtils.formatBytes(before - copy.length())));
    }

    /** A noisy camera photo above the page's 512 KB bound, as the home scan's image category (1014) lists it. */
    static File largePhoto(String path) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), path);
        photo.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 900; y++) {
            for (int x = 0; x < 1200; x++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        assertTrue(ImageIO.write(image, "jpg", photo));
        assertTrue(photo.length() > 512 * 1024);
        JunkItem item = new JunkItem();
        item.filePath = photo.getPath();
        item.title = photo.getName();
        item.sourcePath = "Camera";
        item.size = photo.length();
        item.modifiedTime = photo.lastModified();
        CacheCleaner.ScanCategory images = new CacheCleaner.ScanCategory();
        images.categoryId = 1014;
        images.rubbishItems.add(item);
        images.totalSize = photo.length();
        ScanResultCache.getInstance().save(images);
        return photo;
    }

    /** Waits (the pages hand on from worker threads) until the page starts an activity of the class. */
    static Intent started(Activity page, Class<?> wanted) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            idle(0);
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(wanted.getName())) {
                return next;
            }
        }
        throw new AssertionError(wanted.getSimpleName() + " not started");
    }

    static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i <= seconds * 4; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
    }
}
