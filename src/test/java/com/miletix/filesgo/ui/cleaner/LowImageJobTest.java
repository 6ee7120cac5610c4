package com.miletix.filesgo.ui.cleaner;

import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.idle;
import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.itemView;
import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.scan;
import static com.miletix.filesgo.ui.cleaner.FileCleanersJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.DeepLinkRouter;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 10, low-quality images: the storage scan counts images of 10 KB or less as low quality, the
 * push link and the home card open their cleaner, which deletes what the user confirms for good (no
 * recycle bin).
 */
@RunWith(RobolectricTestRunner.class)
public class LowImageJobTest {

    @Test
    public void lowImageCleanerDeletesTheSmallImage() throws Exception {
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        File sticker = write("Pictures/sticker.jpg", 5_000);
        File photo = write("DCIM/Camera/photo.jpg", 60_000);

        CacheCleaner.ScanCategory low = scan().get(1011);
        assertEquals(5_000L, low.totalSize);
        // The home screen keeps the result (MainFragment's scan listener); the push link opens the
        // cleaner on it, which lists the image and stays open.
        MainFragment.resultType1011 = low;
        LowImageActivity pushed = Robolectric.buildActivity(LowImageActivity.class,
                DeepLinkRouter.createIntentForUrl(RuntimeEnvironment.getApplication(), "apus://low_image_clean", "push")).setup().get();
        idle(2);
        assertFalse(pushed.isFinishing());
        itemView(pushed, R.id.item_layout_base_group_iv_check);
        // The home screen's low-quality image card opens its cleaner.
        Intent intent = HomeCards.tapCard(HomeCards.home(), 22);
        LowImageActivity cleaner = Robolectric.buildActivity(LowImageActivity.class, intent).setup().get();
        idle(2);

        itemView(cleaner, R.id.item_layout_base_group_iv_check).performClick();
        idle(1);
        cleaner.findViewById(R.id.clean_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_clean_confirm_dialog_right_btn_layout).performClick();
        idle(5);
        // Low-quality images are deleted for good; the photo stays.
        assertFalse(sticker.exists());
        assertTrue(photo.exists());
    }
}
