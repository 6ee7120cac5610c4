package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LibraryExtractor {
    public static String cpuAbi;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies libun7zip.so from the app's lib directory to targetFile. It returns silently if no
     * source is found. Any I/O failure is rethrown as a RuntimeException.
     */
    public static void extractNativeLibrary(Context context, File targetFile) {
        // If the patch proxy reports a replacement, that replacement runs instead and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context, targetFile}, null, changeQuickRedirect, true, 4642, new Class[]{Context.class, File.class}, void.class).isSupported) {
            return;
        }
        // The ABI is cached in a static field after the first read. An empty or missing property
        // falls back to armeabi.
        if (cpuAbi == null) {
            cpuAbi = CachedSystemPropertyReader.getSystemProperty("ro.product.cpu.abi", null);
            if (TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = "armeabi";
            }
        }
        String realCupAbi;
        // Only two source folders are used. v7a maps to armeabi, x86 stays x86, and every other
        // ABI, including 64-bit ones, also maps to armeabi.
        if ("armeabi-v7a".equalsIgnoreCase(cpuAbi) || "armeabi".equalsIgnoreCase(cpuAbi)) {
            realCupAbi = "armeabi";
        } else if ("x86".equalsIgnoreCase(cpuAbi)) {
            realCupAbi = "x86";
        } else {
            realCupAbi = "armeabi";
        }

        File sourceFile = null;
        // The parent of the files directory is the app data directory, and lib is looked up under
        // it.
        String apkPath = context.getFilesDir().getParentFile().getAbsolutePath();
        try {
            File file = new File(apkPath + "/lib/" + realCupAbi + "/libun7zip.so");
            if (file.exists()) {
                sourceFile = file;
            } else {
                // Second attempt: a flat lib folder with no ABI subfolder.
                file = new File(apkPath + "/lib/libun7zip.so");
                if (file.exists()) {
                    sourceFile = file;
                } else {
                    return;
                }
            }
            // Any old target is removed first. If deletion fails, the copy is skipped so the
            // existing file is not overwritten.
            if (targetFile.exists()) {
                targetFile.delete();
            }

            if (targetFile.exists()) {
                return;
            }

            FileInputStream in = new FileInputStream(sourceFile);
            FileOutputStream out = new FileOutputStream(targetFile);

            byte[] buf = new byte[4 * 1024];
            int len = -1;
            // read returns -1 at end of stream. The loop also stops on 0, which FileInputStream
            // returns only for an empty buffer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            in.close();
            out.close();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
