package com.miletix.filesgo.ui.preview;

import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.idle;
import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.scan;
import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.write;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.LowImageCleanHandler;
import com.ads.sdk.MemeCardData;
import com.ads.sdk.VideoCleanHandler;
import com.ads.sdk.VideoCleanerData;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;
import com.miletix.filesgo.ui.preview.fragments.PreviewImgFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewVideoFragment;
import com.talleren.lib.launchbox.LaunchBox;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 10, file preview: a file tapped in a cleaner's list opens the preview page of its kind, and
 * the preview's delete removes the file.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewJobTest {

    @Test
    public void tappedFileOpensThePageOfItsKindAndDeleteRemovesIt() throws Exception {
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        File video = write("DCIM/Camera/holiday.mp4", 200_000);
        write("Pictures/sticker.jpg", 5_000);
        SparseArray<CacheCleaner.ScanCategory> found = scan();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The home card opens the video cleaner; a tap on the video opens the video page.
        VideoCleanerData videos = new VideoCleanerData();
        videos.scanResult = found.get(1008);
        new VideoCleanHandler().handle(home, videos, 15, null);
        Activity preview = tapLastRow(ScreenFlow.show(next(VideoCleanerActivity.class)), R.id.item_layout_image_root);
        assertTrue(page(preview) instanceof PreviewVideoFragment);
        // Its delete, confirmed, takes the video from its folder.
        preview.findViewById(R.id.del_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(3);
        assertFalse(video.exists());

        // The low-quality image cleaner's photo opens the image page.
        MemeCardData low = new MemeCardData();
        low.scanResult = found.get(1011);
        new LowImageCleanHandler().handle(home, low, 22, null);
        preview = tapLastRow(ScreenFlow.show(next(LowImageActivity.class)), R.id.item_layout_low_image_root);
        assertTrue(page(preview) instanceof PreviewImgFragment);
    }

    /** Taps the file in the cleaner's list (its last row; the first is the group's header) and brings up the preview. */
    private static Activity tapLastRow(Activity cleaner, int id) throws Exception {
        idle(2);
        RecyclerView list = ((StickyHeaderRecyclerView) cleaner.findViewById(R.id.fragment_base_rv)).getRecyclerView();
        list.getChildAt(list.getChildCount() - 1).findViewById(id).performClick();
        return ScreenFlow.show(next(FilePreviewActivity.class));
    }

    /** The next started activity of this class (the lock screen may come up in between). */
    private static Intent next(Class<? extends Activity> wanted) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(wanted.getName())) {
                return intent;
            }
        }
        throw new AssertionError(wanted.getSimpleName() + " was not started");
    }

    /** The preview's page (Glide's fragment may sit beside it). */
    private static Fragment page(Activity preview) {
        for (Fragment fragment : ((AppCompatActivity) preview).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getPackage().getName().endsWith("preview.fragments")) {
                return fragment;
            }
        }
        return null;
    }
}
