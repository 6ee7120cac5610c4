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
    private void syncPieceNames(List<M3u8Piece> list, List<String> list2) {
        if (PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, 9489, new Class[]{List.class, List.class}, Void.TYPE).isSupported || list == null || list2 == null) {
            return;
        }
        int min = Math.min(list.size(), list2.size());
        for (int i = 0; i < min; i++) {
            list.get(i).setUrl(list2.get(i));
        }
        if (min < list.size()) {
            // Removes from the end so earlier indexes stay valid; 5 pieces and 3 names leaves 3
            // pieces.
            for (int size = list.size() - 1; size >= min; size--) {
                list.remove(size);
            }
        }
    }

    /**
     * Returns null when either string is empty; otherwise the store parses the text of the file at
     * str2.
     */
    public List<M3u8Piece> loadPieces(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 9487, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<M3u8Piece> list = null;
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || this.store == null)) {
            list = this.store.readPieces(str, M3u8FileUtils.readFile(str2));
        }
        return list;
    }

    public boolean savePieces(String str, List<M3u8Piece> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, list}, this, changeQuickRedirect, false, 9488, new Class[]{String.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean z = false;
        // Null or empty lists write nothing and return false.
        if (!(list == null || list.size() <= 0)) {
            // May be null for an empty or missing path; syncPieceNames then leaves the list
            // unchanged before the write.
            List list2 = M3u8FileUtils.listDirectoryFiles(str);
            // order the file names by their numeric value
            if (list2 != null) Collections.sort(list2, new Comparator() {

                // Names that fail to parse count as 0; a failure on the second name leaves both at
                // the parsed first and 0. Plain subtraction can overflow for large numbers.
                public int compareNumeric(String str, String str2) {
                    int i = 0;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 9466, new Class[]{String.class, String.class}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    int intValue = 0;
                    try {
                        intValue = Integer.valueOf(str).intValue();
                        i = Integer.valueOf(str2).intValue();
                    } catch (Exception e) {
                    }
                    return intValue - i;
                }

                @Override
                public int compare(Object obj, Object obj2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 9467, new Class[]{Object.class, Object.class}, Integer.TYPE);
                    return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareNumeric((String) obj, (String) obj2);
                }
            });
            // Sorting first makes piece i take the i-th smallest numbered file, e.g. "2" before
            // "10".
            syncPieceNames(list, list2);
            z = this.store.writePieces(str, list);
        }
        return z;
    }
}
