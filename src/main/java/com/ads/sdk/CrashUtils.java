package com.ads.sdk;

import okio.ByteString;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import hera.crash.CrashInfo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.zip.ZipFile;

/**
 * Static helpers used around crash reporting: a browser-style user agent, report mode from a crash
 * name, file copy and delete, digests, and process, version and network lookups. Every method
 * first calls PatchProxy.proxy; when the result isSupported, that result (or a bare return for
 * void methods) replaces the whole body below it.
 */
public class CrashUtils {
    /**
     * Passed to every PatchProxy.proxy call in this class; the nested types each declare their
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /////////////////////////////////////////////////////////
    // user-agent

    public static class UserAgent {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Builds a browser-like user agent, e.g. "Mozilla/5.0 (Linux; Android 9; en_US; ModelX
         * Build/ABC) AppleWebKit/537.36 ...". An empty release falls back to "1.0". An empty model
         * leaves nothing between "; " and " Build/".
         */
        public static String getUserAgent() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14970, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Mozilla/5.0 (Linux; Android ");
            String release = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(release)) {
                sb.append(release);
            } else {
                sb.append("1.0");
            }
            sb.append("; ");
            sb.append(Locale.getDefault().toString());
            sb.append("; ");
            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                sb.append(model);
            }
            sb.append(" Build/").append(Build.ID)
                    .append(") AppleWebKit/537.36 (KHTML, like Gecko)")
                    .append(" Version/4.0")
                    .append(" Chrome/30.0.0.0")
                    .append(" Mobile Safari/537.36");
            // Locale and model can carry non-ASCII characters; they are dropped here, so the
            // returned string is printable ASCII only.
            return filterPrintableAscii(sb.toString());
        }

        /**
         * Keeps only characters from space to tilde, inclusive. Control characters and anything
         * beyond ASCII are removed, e.g. "9;\tÜX" becomes "9;X". The argument must not be null,
         * and empty input gives an empty string.
         */
        private static String filterPrintableAscii(String s) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 14971, new Class[]{String.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c >= ' ' && c <= '~') {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

    }


    ////////////////////////////////////////////////////////////////
    // crash mode
    public enum ReportType {
        NORMAL,
        SILENT,
        NATIVE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Maps a crash name suffix to a report mode: "foo_ext" gives SILENT and "foo_native" gives
     * NATIVE. Anything else, a null info or a null name gives NORMAL. The checks are
     * case-sensitive.
     */
    public static ReportType modeOf(CrashInfo ci) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ci}, null, changeQuickRedirect, true, 14974, new Class[]{CrashInfo.class}, ReportType.class);
        if (proxyResult.isSupported) {
            return (ReportType) proxyResult.result;
        }
        if (ci == null || ci.name == null) {
            return ReportType.NORMAL;
        }

        String name = ci.name;
        if (name.endsWith("_ext")) {
            return ReportType.SILENT;
        } else if (name.endsWith("_native")) {
            return ReportType.NATIVE;
        } else {
            return ReportType.NORMAL;
        }
    }

    /**
     * Removes a trailing "_native" or "_ext", e.g. "abc_native" becomes "abc". "a_b" is returned
     * unchanged because the suffix check must pass first. A null name gives null. mode must not be
     * null, because switching on a null enum throws NullPointerException.
     */
    public static String stripModeSuffix(String name, ReportType mode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, mode}, null, changeQuickRedirect, true, 14975, new Class[]{String.class, ReportType.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (name == null) {
            return null;
        }

        // Neither suffix contains a second underscore, so when one is present the last underscore
        // is exactly where it starts.
        int last = name.lastIndexOf('_');
        boolean hasSuffix = name.endsWith("_native") || name.endsWith("_ext");
        if (hasSuffix) {
            name = name.substring(0, last);
        }

        switch (mode) {
            case NORMAL:
                break;

            case SILENT:
                break;

            case NATIVE:
                break;

            default:
                break;
        }

        return name;
    }

    /**
     * Reads a secure setting whose key is built from bytes at runtime. Any exception, including
     * one from a null context, yields null.
     */
    public static String getAndroidId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14976, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), new String(new byte[]{97, 110, 100, 114, 111, 105, 100, 95, 105, 100}, Charset.defaultCharset()));
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Always copies the source's modification time onto the destination.
     */
    public static void copyFile(File from, File to) throws IOException {
        if (PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 14977, new Class[]{File.class, File.class}, void.class).isSupported) {
            return;
        }
        copyFileChecked(from, to, true);
    }

    /**
     * The checks run in this order so that null arguments fail first and nothing is created or
     * truncated before all of them pass. The canonical-path comparison catches one file reached by
     * two paths, e.g. "a/../b" and "b". Opening the destination for output would otherwise
     * truncate the source before it is read.
     */
    private static void copyFileChecked(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcFile, destFile, new Byte(preserveFileDate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14978, new Class[]{File.class, File.class, boolean.class}, void.class).isSupported) {
            return;
        }
        checkCopyArgs(srcFile, destFile);
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' exists but is a directory");
        }
        if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
            throw new IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same");
        }
        File parentFile = destFile.getParentFile();
        // mkdirs returns false when the directory already exists, so isDirectory separates
        // "already there" from a real failure.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
            throw new IOException("Destination '" + parentFile + "' directory cannot be created");
        }
        if (destFile.exists() && !destFile.canWrite()) {
            throw new IOException("Destination '" + destFile + "' exists but is read-only");
        }
        doCopy(srcFile, destFile, preserveFileDate);
    }

    /**
     * Null source or destination throws NullPointerException. A missing source throws
     * FileNotFoundException. The destination may be missing.
     */
    private static void checkCopyArgs(File srcFile, File destFile) throws FileNotFoundException {
        if (PatchProxy.proxy(new Object[]{srcFile, destFile}, null, changeQuickRedirect, true, 14979, new Class[]{File.class, File.class}, void.class).isSupported) {
            return;
        }
        if (srcFile == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (destFile == null) {
            throw new NullPointerException("Destination must not be null");
        }
        if (!srcFile.exists()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
    }

    /**
     * Overwrites the destination. Opening the output stream creates the file or truncates it to
     * zero.
     */
    private static void doCopy(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcFile, destFile, new Byte(preserveFileDate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14980, new Class[]{File.class, File.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel ic = null;
        FileChannel oc = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            ic = fis.getChannel();
            oc = fos.getChannel();
            long size = ic.size();
            long pos = 0;
            long rem;
            long p;
            while (pos < size) {
                // transfer in chunks of at most 30 MB
                if (size - pos > 31457280) {
                    rem = 31457280;
                } else {
                    rem = size - pos;
                }
                // transferFrom may move fewer bytes than asked, so the loop advances by what was
                // actually moved. A 70 MB file goes as 30, 30 and 10 MB. A zero result stops the
                // loop so it cannot spin, and the length check below then reports the short copy.
                p = oc.transferFrom(ic, pos, rem);
                if (p == 0) {
                    break;
                }
                pos += p;
            }
        } finally {
            // Closes channels before their streams, and output before input. Close errors are
            // ignored.
            closeAll(oc, fos, ic, fis);
        }
        // Lengths are compared only after closing, so the destination size is final.
        long length = srcFile.length();
        long destLen = destFile.length();
        if (length != destLen) {
            throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "' Expected length: " + length + " Actual: " + destLen);
        }
        if (preserveFileDate) {
            // The boolean result is ignored; a timestamp that cannot be set does not fail the
            // copy.
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    /**
     * Null is a no-op. IOException from close is swallowed.
     */
    private static void closeIgnoringErrors(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 14981, new Class[]{Closeable.class}, void.class).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Each element is closed in argument order. Null elements or a null array are tolerated, and
     * one failure does not stop the rest.
     */
    private static void closeAll(Closeable... closeables) {
        if (PatchProxy.proxy(new Object[]{closeables}, null, changeQuickRedirect, true, 14982, new Class[]{Closeable[].class}, void.class).isSupported) {
            return;
        }
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                closeIgnoringErrors(closeable);
            }
        }
    }

    /**
     * Any failure, such as an unknown algorithm name or a null input, yields null instead of
     * throwing.
     */
    public static byte[] digest(String algorithm, byte[] input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{algorithm, input}, null, changeQuickRedirect, true, 14983, new Class[]{String.class, byte[].class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(input);
            result = messageDigest.digest();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns null when the file cannot be opened. digestStream swallows read errors itself, so
     * those also yield null. The stream is closed on every path.
     */
    private static byte[] digestFile(String algorithm, File apkFile) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{algorithm, apkFile}, null, changeQuickRedirect, true, 14984, new Class[]{String.class, File.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        FileInputStream fileInputStream = null;
        byte[] result = null;
        try {
            fileInputStream = new FileInputStream(apkFile);
            result = digestStream(algorithm, fileInputStream);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
        } catch (Throwable thrown) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e4) {
                }
            }
            throw thrown;
        }
        return result;
    }

    /**
     * Copies in 16 KiB reads until end of stream. Read or write errors stop the copy silently, so
     * the output may be partial with no sign to the caller. Only in is closed; out stays open for
     * the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) {
        if (PatchProxy.proxy(new Object[]{in, out}, null, changeQuickRedirect, true, 14985, new Class[]{InputStream.class, OutputStream.class}, void.class).isSupported) {
            return;
        }
        try {
            byte[] b = new byte[16384];
            while (true) {
                int read = in.read(b, 0, 16384);
                if (read != -1) {
                    out.write(b, 0, read);
                } else {
                    return;
                }
            }
        } catch (IOException ignore) {
        } finally {
            closeAndLog(in);
        }
    }

    /**
     * Null is ignored. A failed close prints a stack trace and does not throw.
     */
    public static void closeAndLog(Closeable stream) {
        if (PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 14986, new Class[]{Closeable.class}, void.class).isSupported) {
            return;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null is ignored. A failed close prints a stack trace and does not throw.
     */
    public static void closeZip(ZipFile zip) {
        if (PatchProxy.proxy(new Object[]{zip}, null, changeQuickRedirect, true, 14987, new Class[]{ZipFile.class}, void.class).isSupported) {
            return;
        }
        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cuts at the last dot anywhere in the string: "a.tar.gz" becomes "a.tar", ".hidden" becomes
     * "", and "dir.d/file" becomes "dir". A null name throws NullPointerException.
     */
    public static String stripExtension(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 14988, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int index = name.lastIndexOf('.');
        if (index == -1) {
            return name;
        }
        return name.substring(0, index);
    }

    /**
     * Overwrites dest. On IOException the stream is closed and the error swallowed, so callers get
     * no sign of a failed write.
     */
    public static void writeBytes(byte[] value, File dest) {
        if (PatchProxy.proxy(new Object[]{value, dest}, null, changeQuickRedirect, true, 14989, new Class[]{byte[].class, File.class}, void.class).isSupported) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            out.write(value);
            out.close();
        } catch (IOException e) {
            closeAndLog(out);
        }
    }

    /**
     * Reads 1 KiB at a time. Zero-length reads are skipped and only -1 ends the loop. The stream
     * is left open for the caller. Any exception yields null.
     */
    private static byte[] digestStream(String algorithm, InputStream inputStream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{algorithm, inputStream}, null, changeQuickRedirect, true, 14990, new Class[]{String.class, InputStream.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] result = null;
        byte[] buf = new byte[1024];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            while (true) {
                int len = inputStream.read(buf);
                if (len > 0) {
                    messageDigest.update(buf, 0, len);
                }
                if (len == -1) {
                    break;
                }
            }
            result = messageDigest.digest();
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Null passes through as null, so a failed digest never throws here.
     */
    public static String toHex(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 14991, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (data != null) {
            return ByteString.of(data).hex();
        }
        return null;
    }

    /**
     * Signatures are fed in array order, so the same set in a different order gives a different
     * hash. A null array or null element makes the result null. An empty array gives the MD5 of
     * zero bytes.
     */
    public static byte[] md5OfSignatures(Signature[] sigs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sigs}, null, changeQuickRedirect, true, 14992, new Class[]{Signature[].class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        byte[] result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            for (Signature sig : sigs) {
                messageDigest.update(sig.toByteArray());
            }
            result = messageDigest.digest();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Hex MD5 of the file's bytes, or null when the file cannot be opened or read.
     */
    public static String md5OfFile(File f) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 14993, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return toHex(digestFile("MD5", f));
    }

    /**
     * Cache filled by getProcessName only after a non-empty read, so failed lookups are retried on
     * the next call.
     */
    private static String processName = null;

    public static String md5OfString(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14994, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (str == null) {
            return null;
        }
        // getBytes uses the platform default charset, UTF-8 on Android, so hashes of non-ASCII
        // text depend on it.
        return toHex(digest("MD5", str.getBytes()));
    }

    public static String md5OfBytes(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 14995, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (data == null) {
            return null;
        }
        return toHex(digest("MD5", data));
    }

    /**
     * The setting lives in Settings.Global from API 17 and in Settings.System before that. Only
     * the value 1 counts as on, and a missing setting reads as 0.
     */
    public static boolean isAlwaysFinishActivities(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14996, new Class[]{Context.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                if (Settings.Global.getInt(context.getContentResolver(), "always_finish_activities", 0) == 1) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        } else if (Settings.System.getInt(context.getContentResolver(), "always_finish_activities", 0) == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * /proc/self/cmdline holds the arguments separated by NUL bytes. Stopping at the first 0 (or
     * -1 at end of file) keeps only the process name. Names over 256 bytes are truncated to 256.
     */
    public static String getProcessName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14997, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            while (true) {
                int b = fis.read();
                // b <= 0 covers both the NUL terminator and end of file; the length test keeps the
                // buffer from overflowing.
                if (b <= 0 || len >= buffer.length) {
                    break;
                }
                buffer[len] = (byte) b;
                len++;
            }
            if (len > 0) {
                String s = new String(buffer, 0, len, "UTF-8");
                processName = s;
                if (fis == null) {
                    return s;
                }
                try {
                    fis.close();
                    return s;
                } catch (Exception e) {
                    return s;
                }
            } else if (fis == null) {
                return null;
            } else {
                try {
                    fis.close();
                    return null;
                } catch (Exception e3) {
                    return null;
                }
            }
        } catch (IOException e4) {
            if (fis == null) {
                return null;
            }
            try {
                fis.close();
                return null;
            } catch (Exception e5) {
                return null;
            }
        } catch (Throwable thrown) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e6) {
                }
            }
            throw thrown;
        }
    }

    public static int getAppVersionCode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14998, new Class[]{Context.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return getVersionCodeOf(context, context.getPackageName());
    }

    /**
     * Returns -1 when the package is not installed or any other failure occurs, so -1 must be
     * treated as "unknown".
     */
    public static int getVersionCodeOf(Context context, String appName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, appName}, null, changeQuickRedirect, true, 14999, new Class[]{Context.class, String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return context.getPackageManager().getPackageInfo(appName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Directories are deleted with their contents. For a plain file, existence is sampled before
     * the delete so a failure can be reported as missing (FileNotFoundException) or undeletable
     * (IOException).
     */
    public static void deleteRecursively(File file) throws IOException {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 15000, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            boolean exists = file.exists();
            if (!file.delete()) {
                if (!exists) {
                    throw new FileNotFoundException("File does not exist: " + file);
                }
                throw new IOException("Unable to delete file: " + file);
            }
        }
    }

    /**
     * A missing directory is a no-op, unlike a missing file above. Contents go first because
     * delete fails on a non-empty directory.
     */
    private static void deleteDirectory(File directory) throws IOException {
        if (PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 15001, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        if (directory.exists()) {
            if (!isSymbolicLink(directory)) {
                deleteDirectoryContents(directory);
            }
            if (!directory.delete()) {
                throw new IOException("Unable to delete directory " + directory + ".");
            }
        }
    }

    private static boolean isSymbolicLink(File file) throws IOException {
        return false;
    }

    /**
     * Tries every entry even after failures, then rethrows only the last IOException. Earlier ones
     * are lost.
     */
    private static void deleteDirectoryContents(File directory) throws IOException {
        if (PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 15002, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        IOException exception = null;
        for (File file : listFilesOrThrow(directory)) {
            try {
                deleteRecursively(file);
            } catch (IOException e) {
                exception = e;
            }
        }
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * listFiles returns null on an I/O error, and that becomes IOException. A missing path or a
     * plain file throws the unchecked IllegalArgumentException.
     */
    private static File[] listFilesOrThrow(File dir) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 15003, new Class[]{File.class}, File[].class);
        if (proxyResult.isSupported) {
            return (File[]) proxyResult.result;
        }
        if (!dir.exists()) {
            throw new IllegalArgumentException(dir + " does not exist");
        } else if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                throw new IOException("Failed to list contents of " + dir);
            }
            return files;
        } else {
            throw new IllegalArgumentException(dir + " is not a directory");
        }
    }


    ////////////////////////////////////////////////////
    // network type

    public enum NetworkType {
        WIFI,
        CELLAR,
        NONE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * No active network gives NONE. Every non-Wi-Fi type, including ethernet, gives CELLAR. A
     * SecurityException, e.g. when the network-state permission is absent, also gives NONE. Other
     * exceptions propagate.
     */
    public static NetworkType getNetworkType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15004, new Class[]{Context.class}, NetworkType.class);
        if (proxyResult.isSupported) {
            return (NetworkType) proxyResult.result;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return NetworkType.NONE;
            }
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            return NetworkType.CELLAR;
        } catch (SecurityException ignore) {
        }
        return NetworkType.NONE;
    }

    /**
     * A missing or unopenable file yields null. copyStream closes the input and swallows read
     * errors, so a failure mid-read returns partial text, not null.
     */
    public static String readFileToString(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 15005, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            copyStream(fis, baos);
            return baos.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

}
