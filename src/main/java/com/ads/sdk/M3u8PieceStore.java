package com.ads.sdk;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the pieces (segment file and duration) of an m3u8 playlist, and writes a playlist for the
 * pieces cached in a folder.
 */
public class M3u8PieceStore {
    private static final String PLAYLIST_NAME = "local.m3u8";

    /** The pieces of the playlist text; relative segment names are resolved against dir. */
    public List<M3u8Piece> readPieces(String dir, String text) {
        List<M3u8Piece> pieces = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return pieces;
        }
        float duration = -1;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                try {
                    duration = Float.parseFloat(comma >= 0 ? value.substring(0, comma) : value);
                } catch (NumberFormatException e) {
                    duration = 0;
                }
            } else if (!line.isEmpty() && !line.startsWith("#") && duration >= 0) {
                String url = line.contains("://") || line.startsWith("/") ? line : new File(dir, line).getPath();
                pieces.add(new M3u8Piece(url, duration));
                duration = -1;
            }
        }
        return pieces;
    }

    /** Writes the playlist of the pieces as dir/local.m3u8; false when it can't be written. */
    public boolean writePieces(String dir, List<M3u8Piece> pieces) {
        float longest = 0;
        for (M3u8Piece piece : pieces) {
            longest = Math.max(longest, piece.getDuration());
        }
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        sb.append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(longest)).append('\n');
        for (M3u8Piece piece : pieces) {
            sb.append(String.format(Locale.US, "#EXTINF:%.3f,\n", piece.getDuration()));
            sb.append(piece.getUrl()).append('\n');
        }
        sb.append("#EXT-X-ENDLIST\n");
        return M3u8FileUtils.writeFile(new File(dir, PLAYLIST_NAME).getPath(), sb.toString());
    }
}
