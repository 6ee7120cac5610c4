package com.soldenor;

import static com.soldenor.SinglePhotoCompressJobTest.idle;
import static com.soldenor.SinglePhotoCompressJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CompressProgressDialog;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.zenlenix.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 12, video compression: the tools tab opens the video-compress page on the home scan's
 * videos (category 1008); the user taps a video, its page sizes the preview from the video's
 * metadata and, on "keep the original", starts the compressor at half the video's bit rate. The
 * re-encode needs the device's MediaCodec, which Robolectric doesn't have: the test goes as far as
 * the compressor's start (its progress dialog) and its failure path (the toast, no output left).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressJobTest {

    @Test
    public void tappedVideoStartsTheCompressor() throws Exception {
        ScreenFlow.agreedStart();
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/trip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        // What the phone's media framework reads from the file: 1280x720, 4 Mbit/s.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "4000000");
        JunkItem item = new JunkItem();
        item.filePath = video.getPath();
        item.title = video.getName();
        item.size = video.length();
        item.accessTime = 12000;
        CacheCleaner.ScanResult2 videos = new CacheCleaner.ScanResult2();
        videos.categoryId = 1008;
        videos.rubbishItems.add(item);
        videos.totalSize = video.length();
        MainFragment.resultType1008 = videos;

        // The tools tab's entry (FuncFragment, item 123) starts the page with a plain intent.
        Activity page = Robolectric.buildActivity(VideoCompressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCompressActivity.class)).setup().get();
        idle(1);
        RecyclerView list = page.findViewById(R.id.rv_image);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(StorageUtils.formatBytes(video.length()),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_file_size)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        Activity videoPage = ScreenFlow.show(started(page, VideoCompressingActivity.class));
        idle(1);
        assertTrue(((CheckBox) videoPage.findViewById(R.id.cb_compress)).isChecked());
        assertTrue(((TextView) videoPage.findViewById(R.id.tv_compress_scale)).getText().toString().contains("50.0"));

        videoPage.findViewById(R.id.tv_compress_photo).performClick();
        idle(2);
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CompressProgressDialog) {
                progress = dialog;
            }
        }
        assertNotNull("the compressor started", progress);
        // No codec here: the compressor reports failure, the page says so and leaves no output.
        assertFalse(progress.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_video_compress_dialog_fail),
                ShadowToast.getTextOfLatestToast());
        assertFalse(new File(VideoCompressingActivity.getCompressDir(), "trip_compress.mp4").exists());
        assertTrue(video.isFile());
    }
}
