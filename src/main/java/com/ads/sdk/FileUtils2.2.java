package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * 这里提供的全是静态方法
 */

public class FileUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String[] listFileNames(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 4810,
                new Class[]{File.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // A null file gives null, while an exception gives an empty array; file.list itself
        // returns null for a non-directory.
        if (file == null) {
            return null;
        }
        try {
            return file.list();
        } catch (Exception e) {
        }
        return new String[0];
    }

}
