package com.miletix.filesgo.ui.cleaner.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SimilarImageItem;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.FileCleanersJobTest;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Job 10, the image recycle bin: a photo deleted in the image cleaner's camera category goes to the
 * bin, which lists it when it opens as the me tab opens it; a ticked photo is restored to its
 * folder, another is deleted for good.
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
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        byte[] bytes = new byte[60_000];
        Arrays.fill(bytes, (byte) 7);
        File photo = new File(camera, "IMG_1.jpg");
        camera.mkdirs();
        Files.write(photo.toPath(), bytes);

        // The scan page's camera row opens the image cleaner on that category (ImageScanFragment.onItemAction):
        // its photos are the first page; the one deleted there goes to the bin.
        CacheCleaner.getInstance().setLastCategory(FileCleanersJobTest.scan().get(1014));
        ImageCleanerActivity cleaner = Robolectric.buildActivity(ImageCleanerActivity.class, new Intent(app, ImageCleanerActivity.class)
                .putExtra("target_category", true).putExtra("allow_recovery", true)).setup().get();
        idle(2);
        FileCleanersJobTest.itemView(cleaner, R.id.item_layout_image_iv_check).performClick();
        cleaner.findViewById(R.id.clean_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        for (int second = 0; second < 30 && photo.exists(); second++) {
            idle(1);
        }
        assertFalse(photo.exists());

        // The me tab's entry opens the image recycle bin; it lists the photo.
        ImageRecycleActivity bin = Robolectric.buildActivity(ImageRecycleActivity.class,
                ImageRecycleActivity.createIntent(app, 21)).setup().get();
        idle(2);
        // Tick the photo's row, then restore.
        bin.findViewById(R.id.item_layout_image_iv_check).performClick();
        bin.findViewById(R.id.tv_recovery).performClick();
        idle(2);
        // The photo is back in its folder under its own name, the bin is empty.
        File[] restored = camera.listFiles();
        assertEquals(1, restored.length);
        assertTrue(restored[0].getName().endsWith(".jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(restored[0].toPath()));
        assertTrue(records().isEmpty());

        // A second photo is deleted for good: tick it, delete, confirm.
        recycle(app, new File(camera, "IMG_2.jpg"), bytes);
        idle(2);
        String copy = records().get(0).newPath;
        bin.findViewById(R.id.item_layout_image_iv_check).performClick();
        bin.findViewById(R.id.clean_btn).performClick();
        idle(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(2);
        assertFalse(new File(copy).exists());
        assertTrue(records().isEmpty());

        // The title bar: list style switches to the grid, Sort opens the sort popup, back closes the bin.
        HomeCards.touch(bin, bin.findViewById(R.id.list_style));
        assertFalse(bin.isListMode());
        assertTrue(HomeCards.shows((View) bin.findViewById(R.id.sort).getParent(), bin.getString(R.string.string_sort)));
        HomeCards.touch(bin, bin.findViewById(R.id.sort));
        PopupWindow sort = shadowOf(app).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        sort.dismiss();
        HomeCards.touch(bin, bin.findViewById(R.id.back));
        assertTrue(bin.isFinishing());
    }

    @Test
    public void previewRestoresThePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        byte[] bytes = new byte[60_000];
        recycle(app, new File(camera, "IMG_1.jpg"), bytes);
        ImageRecycleActivity bin = Robolectric.buildActivity(ImageRecycleActivity.class,
                ImageRecycleActivity.createIntent(app, 21)).setup().get();
        idle(2);
        // Tapping the photo's row opens its preview, which offers to restore it.
        bin.findViewById(R.id.item_layout_image_root).performClick();
        Activity preview = ScreenFlow.show(shadowOf(bin).getNextStartedActivity());
        idle(2);
        preview.findViewById(R.id.revert_file).performClick();
        idle(2);
        assertEquals(1, camera.listFiles().length);
        assertTrue(records().isEmpty());
        assertTrue(preview.isFinishing());
    }

    /** A photo taken since under the recycled one's name stays when the recycled one is restored beside it. */
    @Test
    public void restoreKeepsAPhotoNowAtTheOldPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File photo = new File(camera, "IMG_1.jpg");
        byte[] bytes = new byte[60_000];
        Arrays.fill(bytes, (byte) 7);
        recycle(app, photo, bytes);
        byte[] newer = new byte[50_000];
        Arrays.fill(newer, (byte) 9);
        Files.write(photo.toPath(), newer);
        ImageRecycleActivity bin = Robolectric.buildActivity(ImageRecycleActivity.class,
                ImageRecycleActivity.createIntent(app, 21)).setup().get();
        idle(2);
        bin.findViewById(R.id.item_layout_image_iv_check).performClick();
        bin.findViewById(R.id.tv_recovery).performClick();
        idle(2);
        assertArrayEquals(newer, Files.readAllBytes(photo.toPath()));
        assertEquals(2, camera.listFiles().length);
        assertTrue(records().isEmpty());
    }

    /** Moves a photo to the bin as the cleaner does (off the main thread, as Room requires), then deletes the original. */
    private static void recycle(Application app, File photo, byte[] bytes) throws Exception {
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), bytes);
        SimilarImageItem item = new SimilarImageItem();
        item.filePath = photo.getPath();
        item.fileSize = photo.length();
        boolean[] moved = {false};
        Thread mover = new Thread(() -> moved[0] = RecycleManager.getInstance().recycleFiles(app, 21, Collections.singletonList(item)));
        mover.start();
        mover.join();
        assertTrue(moved[0]);
        assertTrue(photo.delete());
    }

    private static List<ImageRecycle> records() throws Exception {
        List<ImageRecycle>[] found = new List[1];
        Thread reader = new Thread(() -> found[0] = ImageRecycleManager.getInstance().getBySourceTypeSince(21, 0));
        reader.start();
        reader.join();
        return found[0];
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
