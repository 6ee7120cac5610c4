package com.zenlenix.utils;

import com.ads.sdk.SwitchGate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class FileListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listing is delegated to SwitchGate's file lister. A null directory returns null without
     * calling it.
     */
    public static String[] listEntries(File dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, (Object)null, changeQuickRedirect, true, 36403, new Class[]{File.class}, String[].class);
        if (result.isSupported) {
            return (String[])result.result;
        } else if (dir == null) {
            return null;
        } else {
            return SwitchGate.getFileLister().listFiles(dir);
        }
    }
}
