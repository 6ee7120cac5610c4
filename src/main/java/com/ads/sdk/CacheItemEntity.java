package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Plain row holder for the `cache` table as used by CacheItemRepository. Its field set mirrors the
 * columns of the `virus` table.
 */
public class CacheItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;

    public String packageFileTag;
    public String fileHash;
    public String fileType;
    public String filePath;
    /**
     * -1 marks a size that was never set, so it stays distinct from a real zero-length file.
     */
    public long fileSize = -1;
    public String packageName;
    public String packageSignature;
    public String permission;
    public String sampleName;
    /**
     * -1 marks an unknown version code.
     */
    public int versionCode = -1;
    public String versionName;
    public int systemApp;
    public int installed;

    public long installTime;
    public long updateTime;
    public String virusName;
    public int dangerLevel;
    public String virusDesc;
    public String language;
    public String virusAct;

    public String engine;
    public int status;

    public int showPriority;
    public int virusMarkedError = 0;
    public int virusHandled = 0;
    public String virusDbVersion;
    public String virusEngineVersion;
    public long virusScanTime;
    public String enDesc;
    public String cnDesc;

    public String tmp1;
    public String tmp2;
    public String tmp3;
    public String tmp4;
    public String tmp5;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32581, new java.lang.Class[0], java.lang.String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Prints only the identifying fields, id, tag and hash, plus tmp5, so logs stay short.
        return "CacheItemEntity{id=" + this.id + ", markKey='" + this.packageFileTag + "', fileHash='" + this.fileHash + "', temp5='" + this.tmp5 + "'}";
    }
}
