package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The cached video pieces: saved as a playlist named after the files on disk, read back in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class M3u8PieceManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedPiecesTakeTheNumberedFileNamesAndLoadBack() throws Exception {
        File dir = folder.newFolder("video");
        for (String name : new String[]{"10", "2", "1"}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        List<M3u8Piece> pieces = new ArrayList<>();
        pieces.add(new M3u8Piece("a.ts", 4.0f));
        pieces.add(new M3u8Piece("b.ts", 5.5f));
        pieces.add(new M3u8Piece("c.ts", 2.0f));
        pieces.add(new M3u8Piece("d.ts", 1.0f));
        M3u8PieceManager manager = new M3u8PieceManager();

        assertTrue(manager.savePieces(dir.getPath(), pieces));

        // four pieces, three files: the extra piece is dropped, names follow numeric order
        List<M3u8Piece> loaded = manager.loadPieces(dir.getPath(), new File(dir, "local.m3u8").getPath());
        assertEquals(3, loaded.size());
        assertEquals(new File(dir, "1").getPath(), loaded.get(0).getUrl());
        assertEquals(new File(dir, "2").getPath(), loaded.get(1).getUrl());
        assertEquals(new File(dir, "10").getPath(), loaded.get(2).getUrl());
        assertEquals(5.5f, loaded.get(1).getDuration(), 0.001f);
    }
}
