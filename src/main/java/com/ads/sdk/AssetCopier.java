package com.ads.sdk;

import android.content.Context;

import com.dec.un7z.Z7Extractor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies an archive to a temporary file and unpacks it with the native 7z extractor.
 */
public class AssetCopier {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the 7z step reports 0. A failed copy returns false before any
     * extraction is tried. The target directory is created first if it is missing.
     */
    public static boolean extractArchive(Context context, String assetName, String targetDirectory) {
        // When a patch is installed for this method, its result is returned in place of the body
        // below. Every method here with a patch proxy follows the same rule.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { context, assetName, targetDirectory }, null, changeQuickRedirect, true, 4647, new Class[] { Context.class, String.class, String.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        File file = new File(targetDirectory);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        // Timestamp plus thread id keeps concurrent calls from sharing a temp file. For example,
        // time 5000 on thread 7 gives "<target>/.temp5000_7".
        String tempPath = StringUtils.newBuilder(targetDirectory).append(File.separator).append(".temp").append(System.currentTimeMillis()).append("_").append(Thread.currentThread().getId()).toString();
        try {
            copyToFile(context, assetName, tempPath);
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        boolean isSuccess = extractWith7z(context, tempPath, targetDirectory) == 0;
        // The temporary archive is deleted after extraction, whatever the result.
        new File(tempPath).delete();
        return isSuccess;
    }

    /**
     * Streams the asset to outFilePath in 16 KB chunks, replacing any existing file. IO errors
     * propagate to the caller.
     */
    public static void copyToFile(Context context, String assetName, String outFilePath) throws IOException {
        if (PatchProxy.proxy(new Object[] { context, assetName, outFilePath }, null, changeQuickRedirect, true, 4649, new Class[] { Context.class, String.class, String.class }, Void.TYPE).isSupported) {
            return;
        }

        InputStream in = AssetFileReader.open(context, assetName);
        FileOutputStream out = new FileOutputStream(outFilePath);
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Returns 0 on success and -1 if the native extractor throws. With a null context nothing is
     * loaded here, so extraction depends on the library already being loaded.
     */
    public static int extractWith7z(Context context, String archivePath, String targetDirectory) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { context, archivePath, targetDirectory }, null, changeQuickRedirect, true, 4650, new Class[] { Context.class, String.class, String.class }, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (context != null) {
            try {
                System.loadLibrary("un7zip");
            } catch (Throwable unused) {
                // Fall back to a private copy of the native library under the files directory
                File filesDir = context.getFilesDir();
                if (filesDir != null) {
                    String libDirPath = filesDir.getAbsolutePath() + "/so_lib2s";
                    File libDir = new File(libDirPath);
                    String libPath = StringUtils.concat(libDirPath, "/", "libun7zip.so");
                    File libFile = new File(libPath);
                    if (!libDir.exists()) {
                        libDir.mkdir();
                        JunkFileHelper.setFilePermissions(libDirPath, 493, -1, -1);
                    }
                    // A missing copy, or one under 4096 bytes, counts as incomplete. Every plain
                    // file in the directory is removed and the library is extracted again. Errors
                    // during re-extraction are ignored.
                    if (!libFile.exists() || libFile.length() < 4096) {
                        for (File staleFile : new File(libDirPath).listFiles()) {
                            if (staleFile.isFile() && staleFile.exists()) {
                                staleFile.delete();
                            }
                        }
                        try {
                            File newLibFile = new File(libPath);
                            newLibFile.createNewFile();
                            LibraryExtractor.extractNativeLibrary(context, newLibFile);
                            JunkFileHelper.setFilePermissions(libPath, 493, -1, -1);
                        } catch (Exception unused2) {
                        }
                    }
                    try {
                        if (libFile.exists()) {
                            // If loading fails, the cached copy is deleted so a later call
                            // extracts it again. The error is rethrown as a RuntimeException
                            // rather than returned as -1.
                            Runtime.getRuntime().load(libPath);
                        }
                    } catch (Throwable th) {
                        try {
                            libFile.delete();
                        } catch (Exception unused3) {
                        }
                        throw new RuntimeException(th);
                    }
                }
            }
        }
        try {
            // Any Throwable here, including a missing native method, is reported as -1.
            Z7Extractor.extractFile(archivePath, targetDirectory, null);
            return 0;
        } catch (Throwable unused4) {
            return -1;
        }
    }
}
