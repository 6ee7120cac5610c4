package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class M3u8FileUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an empty string on any failure; the whole file is read in one call sized by
     * available().
     */
    public static String readFile(String path) {
        String content = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 9481, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
            // available() is taken as the full file size; a short read leaves zero bytes at the
            // end of the buffer.
            byte[] b = new byte[fileInputStream.available()];
            fileInputStream.read(b);
            content = new String(b, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return content;
    }

    private static List<String> listNonM3u8Files(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9484, new Class[]{File.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (file == null) {
            return null;
        }
        ArrayList names = new ArrayList();
        // listFiles returns null when file is not a readable directory, which would throw here.
        File[] files = file.listFiles();
        for (File child : files) {
            // Skips any name containing ".m3u8" in any case, so only piece files are listed.
            if (child.isFile() && !child.getName().toLowerCase().contains(".m3u8")) {
                names.add(child.getName());
            }
        }
        return names;
    }

    /**
     * Synchronized on the class so two writes do not interleave; the file is overwritten, in
     * platform charset, unlike readFile's utf-8.
     */
    public static synchronized boolean writeFile(String path, String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path, content}, null, changeQuickRedirect, true, 9482, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean written = false;
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path)));
            bufferedWriter.write(content);
            bufferedWriter.close();
            written = true;
        } catch (Exception e) {
        }
        return written;
    }

    /**
     * Null for an empty or missing path; a file path lists its parent directory instead.
     */
    public static List<String> listDirectoryFiles(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 9483, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (file.isDirectory()) {
            return listNonM3u8Files(file);
        }
        return listNonM3u8Files(file.getParentFile());
    }
}
