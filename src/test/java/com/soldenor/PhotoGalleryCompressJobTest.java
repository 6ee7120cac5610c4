package com.soldenor;

import static com.soldenor.SinglePhotoCompressJobTest.idle;
import static com.soldenor.SinglePhotoCompressJobTest.largePhoto;
import static com.soldenor.SinglePhotoCompressJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

/**
 * Job 12, gallery compression: from the compress page the gallery groups the large photos by
 * folder; the user picks the camera folder in its folder list, taps a photo and has the original
 * replaced by its compressed copy: the file shrinks, the result page is told the bytes saved, and
 * the compression is recorded, so a second tap on the photo is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryCompressJobTest {

    @Test
    public void pickedFolderPhotoIsReplacedByItsCompressedCopy() throws Exception {
        ScreenFlow.agreedStart();
        File photo = largePhoto("DCIM/Camera/beach.jpg");
        long before = photo.length();

        Activity page = Robolectric.buildActivity(CompressMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompressMainActivity.class)).setup().get();
        idle(1);
        page.findViewById(R.id.tv_photo_gallery).performClick();
        Activity gallery = ScreenFlow.show(started(page, PhotoGalleryActivity.class));
        idle(1);
        gallery.findViewById(R.id.ll_photo_more).performClick();
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(folders.isShowing());
        ViewGroup rows = folders.getContentView().findViewById(R.id.ll_select_photo_dir);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.tv_select_dir)).getText().toString());
        idle(1);

        RecyclerView list = gallery.findViewById(R.id.rv_image);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        Activity photoPage = ScreenFlow.show(started(gallery, PhotoCompressActivity.class));
        idle(4);
        photoPage.findViewById(R.id.ll_compress_remove_old).performClick();
        Intent result = started(photoPage, CompressResultActivity.class);

        long after = photo.length();
        assertTrue(after > 0 && after < before);
        assertNotNull(ImageIO.read(photo));
        assertEquals(before - after, result.getLongExtra("key_compress_size", 0));
        // The compression is recorded: the photo, still listed under its folder, isn't compressed twice.
        idle(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        idle(2);
        assertEquals("此文件已压缩完毕", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
