package com.soldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CommonConfirmDialog;
import com.ads.sdk.PhotoCompressManager;
import com.ads.sdk.RubbishGroupInfo;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.SwitchGate;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Job 12, photo compression: the tools tab opens the image-compress page on the home scan's
 * photos (not its videos); the user ticks them and confirms, a smaller copy is written to LitPic/
 * and the result rows show it compressed, with the percent saved and its dimensions.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCompressJobTest {

    @Test
    public void compressesThePickedPhotoIntoLitPic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // A noisy 1600x1200 camera photo of more than 512 KB, the page's lower bound.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.jpg");
        photo.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) {
                image.setRGB(x, y, random.nextInt(0xffffff));
            }
        }
        assertTrue(ImageIO.write(image, "jpg", photo));
        assertTrue(photo.length() > 512 * 1024);

        // A camera video beside it, which the photo compressor does not offer.
        File video = new File(photo.getParentFile(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[600 * 1024]);
        }
        JunkItem clip = new JunkItem();
        clip.filePath = video.getPath();
        clip.title = video.getName();
        clip.size = video.length();
        CacheCleaner.ScanCategory videos = new CacheCleaner.ScanCategory();
        videos.categoryId = 1008;
        videos.rubbishItems.add(clip);
        videos.totalSize = video.length();
        MainFragment.resultType1008 = videos;

        // The home scan's image category (MediaStore finds nothing under Robolectric), kept as
        // MainFragment keeps it: in resultType1014 and the image store.
        JunkItem item = new JunkItem();
        item.filePath = photo.getPath();
        item.title = photo.getName();
        item.size = photo.length();
        item.modifiedTime = photo.lastModified();
        CacheCleaner.ScanCategory images = new CacheCleaner.ScanCategory();
        images.categoryId = 1014;
        images.rubbishItems.add(item);
        images.totalSize = photo.length();
        MainFragment.resultType1014 = images;
        ScanResultCache.getInstance().save(images);

        // The tools tab's entry (FuncFragment, item 121) starts the page with a plain intent.
        ImageCompressMainActivity page = Robolectric.buildActivity(ImageCompressMainActivity.class,
                new Intent(app, ImageCompressMainActivity.class)).setup().get();
        idle(2);
        // The user ticks the group of photos.
        shown(page.getWindow().getDecorView(), R.id.item_layout_base_group_iv_check).performClick();
        idle(1);
        page.findViewById(R.id.clean_btn).performClick();
        Dialog confirm = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonConfirmDialog && dialog.isShowing()) {
                confirm = dialog;
            }
        }
        assertNotNull("the compress confirmation shows", confirm);
        // The ticked group holds the photo alone.
        assertEquals(app.getString(R.string.image_compress_dialog_title, 1),
                ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.ll_right_btn).performClick();
        idle(6);

        File[] copies = new File(Environment.getExternalStorageDirectory(), "LitPic").listFiles();
        assertNotNull(copies);
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".jpg"));
        assertTrue(copies[0].length() > 0 && copies[0].length() < photo.length());
        // A real JPEG, scaled into the compressor's 612x816 bounds.
        BufferedImage copy = ImageIO.read(copies[0]);
        assertNotNull(copy);
        assertEquals(612, copy.getWidth());
        assertEquals(459, copy.getHeight());

        // The result page starts with the compressed photo.
        Intent result = shadowOf(page).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(ImageCompressResultActivity.class.getName(), result.getComponent().getClassName());
        ImageCompressResultActivity shown = Robolectric.buildActivity(ImageCompressResultActivity.class, result).setup().get();
        PhotoCompressManager sizes = new PhotoCompressManager();
        assertEquals(sizes.formatSize(photo.length()), ((TextView) shown.findViewById(R.id.tv_before_size)).getText().toString());
        assertEquals(sizes.formatSize(copies[0].length()), ((TextView) shown.findViewById(R.id.tv_after_size)).getText().toString());

        // Its detail button lists the photo as compressed, with both sizes and the percent saved;
        // its view button shows it in a grid with the copy's dimensions.
        shown.findViewById(R.id.tv_detail_btn).performClick();
        View row = detailPage(shown);
        assertEquals(app.getString(R.string.image_compress_success), ((TextView) shown(row, R.id.tv_status)).getText().toString());
        assertEquals(sizes.formatSize(photo.length()), ((TextView) shown(row, R.id.tv_before_size)).getText().toString());
        assertEquals(sizes.formatSize(copies[0].length()), ((TextView) shown(row, R.id.tv_after_size)).getText().toString());
        assertEquals("-" + (float) Math.round((photo.length() - copies[0].length()) * 100f / photo.length()) + "%",
                ((TextView) shown(row, R.id.tv_compress_percent)).getText().toString());
        shown.findViewById(R.id.tv_view_btn).performClick();
        Activity grid = detailPageActivity(shown);
        View gridPage = grid.getWindow().getDecorView();
        assertEquals("612x459", ((TextView) shown(gridPage, R.id.tv_display_size)).getText().toString());
        assertEquals(sizes.formatSize(copies[0].length()), ((TextView) shown(gridPage, R.id.tv_size)).getText().toString());
        // Tapping the thumbnail opens the photo's preview, which names the copy.
        shown(gridPage, R.id.iv_thumb).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        View photoPage = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get().getWindow().getDecorView();
        assertEquals(copies[0].getName(), ((TextView) shown(photoPage, R.id.tv_image_name)).getText().toString());
        // The preview loads the copy from its file and shows it whole.
        idle(2);
        assertNotNull(((ImageView) shown(photoPage, R.id.img_file)).getDrawable());
        assertNotEquals(app.getString(com.miletix.filesgo.R.string.filesgo_files_not_able_to_view), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultPageKeepsItsPhotosWhenTheScreenTurns() {
        ImageCompressResultActivity.start(RuntimeEnvironment.getApplication(), twoPhotos());
        Activity page = recreated(ImageCompressResultActivity.class);
        assertEquals(page.getString(R.string.image_compress_result_title, 2),
                ((TextView) page.findViewById(com.fennevel.master.R.id.tv_title)).getText().toString());
    }

    @Test
    public void detailPageKeepsItsPhotosWhenTheScreenTurns() {
        ImageCompressResultDetailActivity.start(RuntimeEnvironment.getApplication(), twoPhotos(), false);
        Activity page = recreated(ImageCompressResultDetailActivity.class);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_thumb)).getAdapter().getItemCount());
    }

    @Test
    public void previewKeepsItsPhotosWhenTheScreenTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ImagePreviewActivity.start(app, twoPhotos(), 1);
        Activity page = recreated(ImagePreviewActivity.class);
        assertFalse(page.isFinishing());
        assertEquals("b.jpg", ((TextView) page.findViewById(R.id.tv_image_name)).getText().toString());
    }

    /** Two compressed photos in LitPic/, 400 KB before and 100 KB after. */
    private static List<RubbishGroupInfo> twoPhotos() {
        List<RubbishGroupInfo> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            RubbishGroupInfo photo = new RubbishGroupInfo();
            photo.summary = new File(Environment.getExternalStorageDirectory(), "LitPic/" + name).getPath();
            photo.size = 400 * 1024;
            photo.time = 100 * 1024;
            photos.add(photo);
        }
        return photos;
    }

    /** The page just started, brought up past the start, then recreated as a turn of the screen does. */
    private static <T extends Activity> T recreated(Class<T> page) {
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        return controller.recreate().get();
    }

    /** The detail page that the result page started, brought up. */
    private static View detailPage(ImageCompressResultActivity from) throws InterruptedException {
        return detailPageActivity(from).getWindow().getDecorView();
    }

    private static Activity detailPageActivity(ImageCompressResultActivity from) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ImageCompressResultDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ImageCompressResultDetailActivity.class, next).setup().get();
        idle(1);
        return page;
    }

    /** The shown view with the id, anywhere on the screen. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
    }
}
