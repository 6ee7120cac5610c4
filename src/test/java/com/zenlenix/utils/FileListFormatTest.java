package com.zenlenix.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The play lengths and sizes that the file lists, cleaners and compression results show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListFormatTest {

    @Test
    public void playLengthsShowMinutesAndSecondsAndHoursOnlyWhenThereAreSome() {
        assertEquals("00:00", TimeUtils.formatDuration(0));
        assertEquals("00:00", TimeUtils.formatDuration(24 * 60 * 60 * 1000));
        assertEquals("00:01", TimeUtils.formatDuration(1999));
        assertEquals("01:05", TimeUtils.formatDuration(65000));
        assertEquals("1:02:05", TimeUtils.formatDuration(3725000));
    }

    @Test
    public void sizesPickTheirUnitByThresholdAndKeepFewerDecimalsAsTheyGrow() {
        // SDK 26 and up count 1000 bytes to the kilobyte
        assertArrayEquals(new String[]{"0.0", "MB"}, StorageUtils.splitSizeParts(5));
        assertArrayEquals(new String[]{"2.0", "KB"}, StorageUtils.splitSizeParts(2000));
        assertArrayEquals(new String[]{"5.0", "MB"}, StorageUtils.splitSizeParts(5000000));
        assertArrayEquals(new String[]{"2.0", "GB"}, StorageUtils.splitSizeParts(2000000000L));
        assertEquals("123 MB", StorageUtils.formatBytesWithUnit(123700000L, true));
        assertEquals("12.3MB", StorageUtils.formatBytes(12340000L));
    }
}
