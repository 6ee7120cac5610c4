package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The file cleaners sort files by these tests: a MIME type and a bare extension both count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtensionSetsTest {
    @Test
    public void mediaTestsTakeMimeTypeOrExtension() {
        assertTrue(ExtensionSets.isVideo("video/mp4"));
        assertTrue(ExtensionSets.isVideo("MP4"));
        assertTrue(ExtensionSets.isImage(".jpg"));
        assertTrue(ExtensionSets.isAudio("mp3"));
        assertFalse(ExtensionSets.isImage("mp3"));
        assertFalse(ExtensionSets.isVideo(null));
    }

    @Test
    public void largeFileFilterSetsFollowTheMimeType() {
        // The large-file filters (video, audio, image, other) test the MIME type of the extension.
        assertTrue(ExtensionSets.isVideoMimeType(ExtensionSets.getMimeType("mkv")));
        assertTrue(ExtensionSets.isAudioMimeType(ExtensionSets.getMimeType("ogg")));
        assertFalse(ExtensionSets.isImageMimeType(ExtensionSets.getMimeType("pdf")));
    }

    @Test
    public void archivesAndDocuments() {
        assertTrue(ExtensionSets.isArchive("application/zip"));
        assertTrue(ExtensionSets.isArchive("RAR"));
        assertFalse(ExtensionSets.isArchive("txt"));
        assertTrue(ExtensionSets.isDocumentMime("application/pdf"));
        assertEquals("mp4", ExtensionSets.normalizeExtension(".MP4"));
    }
}
