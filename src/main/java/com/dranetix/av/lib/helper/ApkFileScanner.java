package com.dranetix.av.lib.helper;

import android.content.Context;

import com.zenlenix.utils.FileListUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageVolumeUtil.VolumeInfo;
import com.zenlenix.utils.TimeoutTimer;
import com.ads.sdk.StatusListener;
import com.dranetix.av.lib.bean.AppEntry;
import com.dranetix.av.lib.bean.ScanBucket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Walks each storage volume recursively and collects files whose names end in suffix into one
 * ScanBucket.
 */
public class ApkFileScanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ApkFileScanner.class.getSimpleName();
    private static String suffix = null;
    /**
     * The bytes are turned into the lowercase suffix string in the static block below. Names are
     * lowercased with Locale.US before they are compared against it.
     */
    public static final byte[] suffixBytes = {46, 97, 112, 107};

    /**
     * Per-directory walk state. depth is 0 at the volume root, 1 for its children, and so on.
     */
    public static class ScanState {
        String path;
        boolean inAndroidData;
        int depth = 0;
        String name = null;
        boolean isAndroidRoot = false;
        boolean isDataRoot = false;
    }

    static {
        suffix = null;
        suffix = new String(suffixBytes);
    }

    public static void scanPaths(Context context, List<VolumeInfo> list, StatusListener listener) {
        // A null list returns without calling onFinished. Otherwise onFinished is called once,
        // after all volumes have been scanned.
        if (PatchProxy.proxy(new Object[]{context, list, listener}, (Object) null, changeQuickRedirect, true, 32397, new Class[]{Context.class, List.class, StatusListener.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        ScanBucket bucket = new ScanBucket();
        for (VolumeInfo volumeInfo : list) {
            scanPath(context, volumeInfo, bucket, listener);
        }
        if (listener != null) {
            listener.onScanFinished();
        }
    }

    private static void scanPath(Context cxt, VolumeInfo volume, ScanBucket bucket, StatusListener listener) {
        if (PatchProxy.proxy(new Object[]{cxt, volume, bucket, listener}, (Object) null, changeQuickRedirect, true, 32398, new Class[]{Context.class, VolumeInfo.class, ScanBucket.class, StatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (new File(volume.path).exists()) {
            ScanState state = new ScanState();
            state.depth = 0;
            state.path = volume.path;
            // This assumes volume.path ends with a slash, so the concatenation forms a real
            // subpath. Child paths are compared against it by prefix to set inAndroidData.
            String pAndroidData = volume.path + "Android/data/";
            // Only one timer exists, so only depth 0 starts it. Its timeout is then checked at
            // every depth below that.
            TimeoutTimer[] timers = {new TimeoutTimer("FullScardToken", 120000L)};
            scanDirectory(cxt, state, bucket, listener, pAndroidData, volume.path, timers);
        }
    }

    private static void scanDirectory(Context cxt, ScanState state, ScanBucket bucket, StatusListener listener, String pAndroidData, String label, TimeoutTimer[] timers) {
        if (PatchProxy.proxy(new Object[]{cxt, state, bucket, listener, pAndroidData, label, timers}, (Object) null, changeQuickRedirect, true, 32399, new Class[]{Context.class, ScanState.class, ScanBucket.class, StatusListener.class, String.class, String.class, TimeoutTimer[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Both indices are clamped to the last timer. With one timer and depth 3, timerIndex is 0;
        // at depth 0, timerIndex is -1, so the timeout check is skipped.
        int timerSize = timers != null ? timers.length : 0;
        int startCheckIndex = timerSize - 1;
        int timerIndex = state.depth - 1;
        if (timerIndex > startCheckIndex) {
            timerIndex = startCheckIndex;
        }
        int timerTipIndex = state.depth;
        if (timerTipIndex > startCheckIndex) {
            timerTipIndex = startCheckIndex;
        }
        String basePath = state.path;
        int basePathDepth = state.depth;
        // Both branches stop recursion past depth 30, inside or outside Android/data, which limits
        // stack use on deep or looping trees.
        if (!state.inAndroidData) {
            if (basePathDepth > 30) {
                return;
            }
        } else if (basePathDepth > 30) {
            return;
        }
        if (timers != null) {
            for (int d = timerIndex; d >= 0; d--) {
                if (timers[d].isTimedOut()) {
                    return;
                }
            }
        }
        if (timers != null && basePathDepth >= 0 && basePathDepth < timers.length) {
            if (state.isAndroidRoot) {
                // The volume's own children named Android get a 120 s delayed start, data under it
                // gets 60 s, and depth 3 inside Android/data gets 50 s. These branches act only
                // when a timer exists at that depth.
                timers[basePathDepth].startWithDelay(120000L);
            } else if (state.isDataRoot) {
                timers[basePathDepth].startWithDelay(60000L);
            } else if (!state.inAndroidData || state.depth != 3) {
                timers[basePathDepth].start();
            } else {
                timers[basePathDepth].startWithDelay(50000L);
            }
        }
        File base = new File(basePath);
        String[] dirs = FileListUtils.listEntries(base);
        if (listener != null) {
            // The directory is reported even when it is empty or unreadable.
            listener.onPackageFound(basePath);
        }
        // A null list (unreadable or not a directory) or an empty one ends this branch.
        if (dirs == null || dirs.length <= 0) {
            return;
        }
        for (int i = 0; i < dirs.length; i++) {
            // Polls the timers; the result is not used here
            if (timers != null) {
                for (int d = timerTipIndex; d >= 0 && !timers[d].isTimedOut(); d--) {
                }
            }
            if (dirs[i] == null) {
                continue;
            }
            String dirName = dirs[i];
            File f = new File(base, dirs[i]);
            String fullPath = f.getAbsolutePath();
            if (listener != null) {
                listener.onPackageFound(fullPath);
            }
            String filePath = dirs[i];
            boolean isFile = f.isFile();
            String lcFilePath = filePath.toLowerCase(Locale.US);
            if (isFile) {
                int dirNameLen = dirName.length();
                int idx = dirNameLen - 4;
                int idx5 = dirNameLen - 5;
                // The name must have a dot four or five characters from its end, and must also end
                // with suffix.
                boolean isDirFiltered = (idx >= 0 && dirName.charAt(idx) == '.') || (idx5 >= 0 && dirName.charAt(idx5) == '.');
                if (isDirFiltered && lcFilePath.endsWith(suffix)) {
                    AppEntry item = new AppEntry();
                    item.count = 7;
                    item.label = label;
                    item.installed = true;
                    item.appName = fullPath;
                    item.size = f.length();
                    ApkInfoUtils.fillApkInfo(cxt, item, false);
                    bucket.names.add(fullPath);
                    bucket.children.add(item);
                    if (listener != null) {
                        listener.onFileFound(fullPath);
                    }
                }
            } else {
                String newBasePath = PathUtil.appendSlash(f.getAbsolutePath());
                ScanState newState = new ScanState();
                newState.path = newBasePath;
                newState.depth = state.depth + 1;
                newState.name = dirName;
                // The name check is case-insensitive and only applies at depth 1, so a nested
                // Android directory is not treated as the root.
                if (newState.depth == 1 && "Android".equalsIgnoreCase(dirName)) {
                    newState.isAndroidRoot = true;
                }
                if (newState.depth == 2 && state.isAndroidRoot && "data".equalsIgnoreCase(dirName)) {
                    newState.isDataRoot = true;
                }
                if (newState.path.startsWith(pAndroidData)) {
                    newState.inAndroidData = true;
                }
                scanDirectory(cxt, newState, bucket, listener, pAndroidData, label, timers);
                // Polls the timers; the result is not used here
                if (timers != null) {
                    for (int d = timerTipIndex; d >= 0 && !timers[d].isTimedOut(); d--) {
                    }
                }
            }
        }
    }
}
