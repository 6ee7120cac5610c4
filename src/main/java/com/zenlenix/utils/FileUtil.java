package com.zenlenix.utils;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class FileUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Method cachedMethod;
    /**
     * Each byte array is turned into a String in the static block below, using the platform
     * default charset.
     */
    public static final byte[] mp4Ext = {46, 109, 112, 52};
    public static final byte[] mpegExt = {46, 109, 112, 101, 103};
    public static final byte[] mpeExt = {46, 109, 112, 101};
    public static final byte[] threeGpExt = {46, 51, 103, 112};
    public static final byte[] webmExt = {46, 119, 101, 98, 109};
    public static final byte[] mkvExt = {46, 109, 107, 118};
    public static boolean enabled = true;
    private static final Set<String> videoExtensions = new HashSet<>();
    private static String privateDir;

    static {
        videoExtensions.add(new String(mp4Ext));
        videoExtensions.add(new String(mpeExt));
        videoExtensions.add(new String(mpegExt));
        videoExtensions.add(new String(threeGpExt));
        videoExtensions.add(new String(webmExt));
        videoExtensions.add(new String(mkvExt));
        privateDir = "";
    }

    /**
     * Only the last path component is tested. The parent is canonicalised first, so a link higher
     * up the path does not make this return true. Any I/O error counts as "not a link".
     */
    public static boolean isSymbolicLink(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 36036, new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            File fileInCanonicalDir = file;
            if (file.getParent() != null) {
                File canonicalDir = file.getParentFile().getCanonicalFile();
                fileInCanonicalDir = new File(canonicalDir, file.getName());
            }
            return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the stream to its end and always closes it. The bytes are decoded with the platform
     * default charset. Returns null if reading fails.
     */
    public static String readToString(InputStream input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 36038, new Class[]{InputStream.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int len = input.read(buffer);
                // A read of 0 also ends the loop, not only -1.
                if (len <= 0) {
                    break;
                }
                output.write(buffer, 0, len);
            }
            String data = new String(output.toByteArray());
            return data;
        } catch (Exception e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            try {
                output.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Silently ignores missing files and any exception, so the caller gets no signal of failure.
     */
    public static void deleteFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 36040, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    deleteDirectory(file, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void deletePath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 36041, new Class[]{String.class}, void.class).isSupported) {
            return;
        } else if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    // Recursion stops descending past depth 15 and never follows symbolic links
    static boolean deleteDirectory(File file, int depth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Integer(depth)}, null, changeQuickRedirect, true, 36042, new Class[]{File.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (file.exists()) {
            String[] listFile = file.list();
            // An unreadable directory (null list) and an empty one both end in a direct delete
            // attempt.
            if (listFile == null || listFile.length == 0) {
                return file.delete();
            }
            for (int index = 0; index < listFile.length; index++) {
                File childFile = new File(file, listFile[index]);
                if (childFile.isDirectory() && !isSymbolicLink(childFile) && depth <= 15) {
                    deleteDirectory(childFile, depth + 1);
                } else {
                    childFile.delete();
                }
            }
        }
        // Returns whether the directory itself was removed. This fails if any child survived.
        return file.delete();
    }

    /**
     * Overwrites dst. Both streams are closed on the normal path and on failure. Close errors on
     * success are swallowed, while the original error is rethrown on failure.
     */
    public static void copyFile(File src, File dst) throws IOException {
        if (PatchProxy.proxy(new Object[]{src, dst}, null, changeQuickRedirect, true, 36048, new Class[]{File.class, File.class}, void.class).isSupported) {
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = is.read(buffer);
                int len = read;
                if (read > 0) {
                    os.write(buffer, 0, len);
                } else {
                    try {
                        is.close();
                        os.close();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        } catch (Throwable th) {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
            throw th;
        }
    }

    public static boolean isLogEventEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36051, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Enabled unless the property is present and set to something other than 1.
        return PropertyUtils.getInt("junk_clean_safe_config.prop", "is_log_event", 1) == 1;
    }

    /**
     * Caches the first non-empty result. While external storage is unavailable it keeps returning
     * the empty string and retries on each call.
     */
    public static String getPrivateDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36052, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(privateDir)) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                // For example, a files dir of /storage/emulated/0/Android/data/x/files becomes
                // /storage/emulated/0/Android/data/x/files/image_private/.
                privateDir = dir.getAbsolutePath() + "/image_private/";
            }
        }
        return privateDir;
    }
}
