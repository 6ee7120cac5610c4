/*
 * Stand-in for the un7zip native 7z extractor (not served by a registry): the same call unpacks
 * the archive with the served commons-compress SevenZFile instead of the native library.
 */
package com.dec.un7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Z7Extractor {
    private Z7Extractor() {
    }

    /**
     * Unpacks every entry of the archive at filePath under outPath, keeping the entries' paths.
     * A broken archive throws. The callback is
     * not used: the app's only caller passes none.
     */
    public static void extractFile(String filePath, String outPath, Object callback) throws IOException {
        File root = new File(outPath);
        try (SevenZFile archive = new SevenZFile(new File(filePath))) {
            byte[] buffer = new byte[16384];
            SevenZArchiveEntry entry;
            while ((entry = archive.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = archive.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
