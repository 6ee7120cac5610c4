package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class FileKeyGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cacheKey;
    public String fileName;
    public String filePath;
    public String packageName;
    public String sourceDir;

    public String signature;
    public String versionName;
    public String appLabel;
    public String packageFileTag;

    /**
     * Key changes whenever the file is modified. For example, path "/a.apk" with lastModified 1000
     * hashes the string "/a.apk1000". A null file or any failure yields "", which callers must
     * treat as having no key.
     */
    public static String fileKey(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, (Object) null, changeQuickRedirect, true, 32125, new java.lang.Class[]{File.class}, java.lang.String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (file == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(file.getAbsolutePath());
            sb.append(file.lastModified());
            return HashUtils.stringMd5Hex(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
