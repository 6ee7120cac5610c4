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
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.Surface;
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
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 12, video compression: the tools tab opens the video-compress page on the home scan's
 * videos (category 1008); the user taps a video, its page sizes the preview from the video's
 * metadata and, on "keep the original", starts the compressor, which sets the encoder up at half
 * the video's bit rate. The re-encode itself needs the device's codecs (decoded pictures through
 * MediaCodec.getOutputImage), which Robolectric doesn't have: the test goes as far as the encoder's
 * set-up and the failure path (the toast, no output left).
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
        // Its H.264 track as the extractor reads it, and a decoder and an encoder to hand it to.
        MediaFormat track = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
        track.setLong(MediaFormat.KEY_DURATION, 12_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), track, new byte[64 * 1024]);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        AtomicReference<MediaFormat> encoding = new AtomicReference<>();
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        out.put(in);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                        encoding.set(format);
                    }
                }));
        JunkItem item = new JunkItem();
        item.filePath = video.getPath();
        item.title = video.getName();
        item.size = video.length();
        item.accessTime = 12000;
        CacheCleaner.ScanCategory videos = new CacheCleaner.ScanCategory();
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
        // Keeping the checked (lossless) choice, the video is re-encoded at half its bit rate.
        assertEquals(2_000_000, encoding.get().getInteger(MediaFormat.KEY_BIT_RATE));
        assertEquals(1280, encoding.get().getInteger(MediaFormat.KEY_WIDTH));
        // Robolectric's codecs hand over no decoded picture (MediaCodec.getOutputImage): the
        // compressor reports failure, the page says so and leaves no output.
        assertFalse(progress.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_video_compress_dialog_fail),
                ShadowToast.getTextOfLatestToast());
        assertFalse(new File(VideoCompressingActivity.getCompressDir(), "trip_compress.mp4").exists());
        assertTrue(video.isFile());
    }
}
