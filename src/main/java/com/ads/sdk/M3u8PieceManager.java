package com.ads.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads and writes piece lists through M3u8PieceStore and renames pieces after the files on disk.
 */
public class M3u8PieceManager {

    private PieceListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private M3u8PieceStore store = new M3u8PieceStore();

    /**
     * The handler is only created on the main thread; built elsewhere, handler stays null.
     */
    public M3u8PieceManager() {
        if (MainThreadUtils.isMainThread()) {
            handler = new Handler() {

                @Override
                public void handleMessage(Message message) {
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9465, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only message 1 is handled; its obj is passed as the ready piece list, and
                    // nothing happens without a listener.
                    switch (message.what) {
                        case 1:
                            if (listener != null) {
                                listener.onPiecesReady((List) message.obj);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            };
        }
    }

    /**
     * Pairs pieces and names by position: the first min entries get the name as url, extra pieces
     * are dropped, extra names ignored.
     */
    private void syncPieceNames(List<M3u8Piece> pieces, List<String> names) {
        if (PatchProxy.proxy(new Object[]{pieces, names}, this, changeQuickRedirect, false, 9489, new Class[]{List.class, List.class}, Void.TYPE).isSupported || pieces == null || names == null) {
            return;
        }
        int min = Math.min(pieces.size(), names.size());
        for (int i = 0; i < min; i++) {
            pieces.get(i).setUrl(names.get(i));
        }
        if (min < pieces.size()) {
            // Removes from the end so earlier indexes stay valid; 5 pieces and 3 names leaves 3
            // pieces.
            for (int size = pieces.size() - 1; size >= min; size--) {
                pieces.remove(size);
            }
        }
    }

    /**
     * Returns null when either string is empty; otherwise the store parses the text of the file at
     * playlistPath.
     */
    public List<M3u8Piece> loadPieces(String dir, String playlistPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir, playlistPath}, this, changeQuickRedirect, false, 9487, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<M3u8Piece> list = null;
        if (!(TextUtils.isEmpty(dir) || TextUtils.isEmpty(playlistPath) || this.store == null)) {
            list = this.store.readPieces(dir, M3u8FileUtils.readFile(playlistPath));
        }
        return list;
    }

    public boolean savePieces(String dir, List<M3u8Piece> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir, list}, this, changeQuickRedirect, false, 9488, new Class[]{String.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean saved = false;
        // Null or empty lists write nothing and return false.
        if (!(list == null || list.size() <= 0)) {
            // May be null for an empty or missing path; syncPieceNames then leaves the list
            // unchanged before the write.
            List fileNames = M3u8FileUtils.listDirectoryFiles(dir);
            // order the file names by their numeric value
            if (fileNames != null) Collections.sort(fileNames, new Comparator() {

                // Names that fail to parse count as 0; a failure on the second name leaves both at
                // the parsed first and 0. Plain subtraction can overflow for large numbers.
                public int compareNumeric(String first, String second) {
                    int secondValue = 0;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 9466, new Class[]{String.class, String.class}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    int firstValue = 0;
                    try {
                        firstValue = Integer.valueOf(first).intValue();
                        secondValue = Integer.valueOf(second).intValue();
                    } catch (Exception e) {
                    }
                    return firstValue - secondValue;
                }

                @Override
                public int compare(Object left, Object right) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 9467, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareNumeric((String) left, (String) right);
                }
            });
            // Sorting first makes piece i take the i-th smallest numbered file, e.g. "2" before
            // "10".
            syncPieceNames(list, fileNames);
            saved = this.store.writePieces(dir, list);
        }
        return saved;
    }
}
