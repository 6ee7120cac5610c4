package com.ads.sdk;

import com.coremedia.iso.boxes.MovieBox;
import com.googlecode.mp4parser.BasicContainer;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.annotations.DoNotParseDetail;
import com.googlecode.mp4parser.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.IOException;

/**
 * Container for a whole MP4 source whose boxes are its top-level boxes. Closing it closes the data
 * source it was given.
 */
@DoNotParseDetail
public class Mp4File extends BasicContainer implements Closeable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger logger = Logger.getLogger(Mp4File.class);

    /**
     * Opens the given DataSource as isofile representation.
     *
     * @param dataSource the source pointing to the media data
     * @throws IOException in case of any IO error
     */
    public Mp4File(DataSource dataSource) throws IOException {
        // Uses the default BoxParserImpl.
        this(dataSource, new BoxParserImpl());
    }

    /**
     * Opens the given DataSource as isofile representation using the given <code>BoxParser</code> to
     * parse the boxes.
     *
     * @param dataSource the source pointing to the media data
     * @param boxParser  the parser to use
     * @throws IOException in case of any IO error
     */
    public Mp4File(DataSource dataSource, BoxParser boxParser) throws IOException {
        // The container spans the whole source, from its start to dataSource.size().
        initContainer(dataSource, dataSource.size(), boxParser);
    }

    public static byte[] toFourCC(String s) {
        // When a patch handles this method, its result is returned and the body is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 3234, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported)
            return (byte[]) proxyResult.result;
        // Takes at most four characters, each cut to its low 8 bits. Shorter strings leave the
        // remaining bytes zero, e.g. "moov" gives 6D 6F 6F 76.
        byte[] result = new byte[4];
        if (s != null) {
            for (int x = 0; x < Math.min(4, s.length()); x++) {
                result[x] = (byte) s.charAt(x);
            }
        }
        return result;
    }

    /**
     * Searches only top-level boxes and returns the first MovieBox, or null if there is none.
     */
    public MovieBox getMovieBox() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3237, new Class[0], MovieBox.class);
        if (result.isSupported)
            return (MovieBox) result.result;
        for (Box box : getBoxes()) {
            if (box instanceof MovieBox) {
                return (MovieBox) box;
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the caller's DataSource, so it cannot be reused after this.
        dataSource.close();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return "model(" + dataSource.toString() + ")";
    }
}
