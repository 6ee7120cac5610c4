package com.miletix.filesgo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.miletix.filesgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The file cleaners' small icon for a listed file follows the file's kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileThumbnailLoaderTest {

    @Test
    public void eachKindOfFileGetsItsIcon() {
        assertEquals(R.drawable.ic_small_video, FileThumbnailLoader.getFileIconResId("/sdcard/DCIM/clip.mp4"));
        assertEquals(R.drawable.ic_small_audio, FileThumbnailLoader.getFileIconResId("/sdcard/Music/song.mp3"));
        assertEquals(R.drawable.ic_small_pic, FileThumbnailLoader.getFileIconResId("/sdcard/DCIM/photo.jpg"));
        assertEquals(R.drawable.ic_small_apk, FileThumbnailLoader.getFileIconResId("/sdcard/Download/app.apk"));
        assertEquals(R.drawable.ic_small_pdf, FileThumbnailLoader.getFileIconResId("/sdcard/Download/paper.pdf"));
        assertEquals(R.drawable.ic_small_zip, FileThumbnailLoader.getFileIconResId("/sdcard/Download/pack.zip"));
        assertEquals(R.drawable.ic_small_unknown_file, FileThumbnailLoader.getFileIconResId("/sdcard/Download/data.qqq"));
    }
}
