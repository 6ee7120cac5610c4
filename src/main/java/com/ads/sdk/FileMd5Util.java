package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * MD5 digest helpers for comparing file contents.
 */
public class FileMd5Util {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算文件md5
     */
    public static String computeFileMd5(File fp) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fp}, null, changeQuickRedirect, true, 38442, new Class[]{File.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Null, missing and non-regular files all return null rather than throwing.
        if (null == fp) {
            return null;
        }
        if (!fp.exists()) {
            return null;
        }
        if (!fp.isFile()) {
            return null;
        }

        FileInputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(fp);
            byte[] buffer = new byte[1024];
            int k;
            while ((k = in.read(buffer)) > 0) {
                md5.update(buffer, 0, k);
            }
            in.close();
            return toHexString(md5.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * byte[]转换为16进制的String
     */
    public static String toHexString(byte[] b) {

        // Produces lowercase hex, two characters per byte; e.g. bytes {-1, 10} give "ff0a". A null
        // array throws.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 38443, new Class[]{byte[].class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuffer sinfo = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int v = b[i];
            // Maps a signed byte to 0..255, e.g. -1 becomes 255.
            if (v < 0) {
                v = v + 256;
            }
            // Pads values below 16 to two digits, e.g. 10 becomes "0a" and not "a".
            if (v < 16) {
                sinfo.append("0");
            }
            sinfo.append(Integer.toHexString(v));
        }
        return sinfo.toString();
    }

}
