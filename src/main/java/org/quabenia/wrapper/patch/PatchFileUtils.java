package org.quabenia.wrapper.patch;

import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作工具
 */
public final class PatchFileUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算输入流的MD5
     *
     * @param in input stream whose data to compute for.
     * @return null if encounter an exception, else the MD5 hex string encoded.
     */
    private static String computeMd5(InputStream in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {in}, null, changeQuickRedirect, true, 13348,
                new Class[] {InputStream.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            BufferedInputStream is = new BufferedInputStream(in);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            final StringBuilder sb = new StringBuilder(32);
            byte[] bytes = new byte[102400];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                digest.update(bytes, 0, len);
            }

            byte[] outputBytes = digest.digest();
            for (int i = 0; i < outputBytes.length; ++i) {
                sb.append(Integer.toString((outputBytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String tempPathFor(String entryName) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {entryName}, null, changeQuickRedirect, true, 13346,
                new Class[] {String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int lastDotPos = entryName.lastIndexOf('.');
        if (lastDotPos < 0 || lastDotPos >= entryName.length()) {
            return entryName + "_temp.jar";
        }

        String fileType = entryName.substring(lastDotPos + 1);

        if (entryName.endsWith(".jar")) {
            return entryName.substring(0, lastDotPos) + "_temp.jar";
        }
        throw new IOException("file type error:" + fileType);
    }

    private static void closeQuietly(Object resource) {
        if (PatchProxy.proxy(new Object[] {resource}, null, changeQuickRedirect, true, 13350,
                new Class[] {Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resource == null) {
            return;
        }
        if (resource instanceof Closeable) {
            try {
                ((Closeable) resource).close();
            } catch (Throwable ignored) {
            }
            return;
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (resource instanceof AutoCloseable)) {
            try {
                ((AutoCloseable) resource).close();
            } catch (Throwable ignored) {
            }
            return;
        }
        if (!(resource instanceof ZipFile)) {
            throw new IllegalArgumentException("obj: " + resource + " cannot be closed.");
        }
        try {
            ((ZipFile) resource).close();
        } catch (Throwable ignored) {
        }
    }

    private static void ensureInside(File baseDir, File f) throws IOException {
        String base = baseDir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String path = f.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("zip entry outside output dir: " + f.getPath());
        }
    }

    public static final boolean deleteRecursively(File v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {v}, null, changeQuickRedirect, true, 13343,
                new Class[] {File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (v == null || !v.exists()) {
            return false;
        }

        if (v.isFile()) {
            v.delete();
        } else if (v.isDirectory()) {
            File[] files = v.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        v.delete();
        return true;
    }

    public static boolean copyFile(File sourceFile, File targetFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {sourceFile, targetFile}, null, changeQuickRedirect, true,
                13344, new Class[] {File.class, File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        File targetParent = targetFile.getParentFile();
        if ((targetParent != null) && (!targetParent.exists())) {
            targetParent.mkdirs();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(targetFile, false);
            byte[] buffer = new byte[16 * 1024];
            int ret = -1;
            while ((ret = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, ret);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
        }
    }

    public static boolean unzip(String zipFile, String outputDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {zipFile, outputDir}, null, changeQuickRedirect, true,
                13345, new Class[] {String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        File resultDir = new File(outputDir);
        deleteRecursively(resultDir);
        if (!resultDir.exists()) {
            resultDir.mkdirs();
        }

        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[16 * 1024];
            while (zList.hasMoreElements()) {
                try {
                    ze = (ZipEntry) zList.nextElement();

                } catch (Exception e) {
                    Log.e("FileOperation", "unZipAPk: Exception = " + e.getMessage());
                    ze = null;
                }
                final String name = ze.getName();
                if (ze.isDirectory()) {
                    File f = new File(outputDir, name);
                    ensureInside(resultDir, f);
                    f.mkdirs();
                } else {
                    File f = new File(outputDir + File.separator + name);
                    ensureInside(resultDir, f);
                    InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                    File pf = f.getParentFile();
                    if ((pf != null) && !pf.exists()) {
                        pf.mkdirs();
                    }
                    BufferedOutputStream baos = null;
                    int readLen = 0;
                    try {
                        FileOutputStream fos = new FileOutputStream(f);
                        baos = new BufferedOutputStream(fos, 16 * 1024);
                        while ((readLen = is.read(buf, 0, 16 * 1024)) != -1) {
                            fos.write(buf, 0, readLen);
                        }
                    } finally {
                        if (baos != null) {
                            baos.flush();
                            baos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException e) {
                    return false;
                }
            }
        }
    }

    /**
     * 计算MD5
     *
     * @param patchPkg 要计算的文件
     * @return 返回文件的MD5值
     */
    public static String fileMd5(File patchPkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {patchPkg}, null, changeQuickRedirect, true, 13349,
                new Class[] {File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!patchPkg.exists()) {
            return null;
        }
        String md5 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(patchPkg);
            md5 = computeMd5(in);
        } catch (Exception e) {
            Log.e("FileOperation", e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
        }

        return md5;
    }

    public static String stripExtension(String entryName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {entryName}, null, changeQuickRedirect, true, 13347,
                new Class[] {String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int lastDotPos = entryName.lastIndexOf('.');
        if (lastDotPos < 0 || lastDotPos >= entryName.length()) {
            return entryName;
        }
        return entryName.substring(0, lastDotPos);
    }
}
