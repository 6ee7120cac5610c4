package com.dranetix.av.lib.bean;

import com.ads.sdk.AppContext;
import com.ads.sdk.HashUtils;
import com.ads.sdk.PackageUtils;
import com.ads.sdk.ScanTaskInfo;
import android.text.TextUtils;
import com.ads.sdk.XorCodec;

public class ScanRecordBean {

    public ScanRecordBean() {
    }

    public ScanRecordBean(String path, String appName, String pkgName) {
        this.path = path;
        // fileName holds the SHA-1 hex of the file at path, not its name.
        this.fileName = HashUtils.fileSha1Hex(path);
        this.appName = appName;
        this.packageName = pkgName;
    }

    public ScanRecordBean(String path) {
        this.path = path;
        this.fileName = HashUtils.fileSha1Hex(path);
        this.appName =  PackageUtils.getAppName(AppContext.getAppContext(),path);
        this.packageName = PackageUtils.getPackageName(AppContext.getAppContext(),this.path);
    }

    public ScanRecordBean(String appName, String fileName, String packageName, int type) {
        // Arguments pass through in the order given, so the first goes to path (and is hashed),
        // the second to appName and the third to packageName.
        this(appName,fileName,packageName);
        this.type = type;
    }

    public String fileName;
    public String path;
    public String packageName;
    public String appName;
    //类型
    public int type = 1;
    //文件大小
    public long size = 0;
    //等级
    public int level;

    public boolean hasPath(){
        return !TextUtils.isEmpty(path);
    }

    public ScanTaskInfo toInfo(){
        ScanTaskInfo info = new ScanTaskInfo();
        info.c = fileName;
        // The path is stored encoded by XorCodec; fromInfo decodes it, so the two must stay
        // paired.
        info.a = XorCodec.encode(path);
        info.b = packageName;
        info.e = appName;
        info.f = level;
        info.d = type;
        info.g = size;
        return info;
    }

    /**
     * Inverse of toInfo: same field mapping, with the path decoded back.
     */
    public void fromInfo(ScanTaskInfo info) {
        appName = info.e;
        fileName = info.c;
        size = info.g;
        packageName = info.b;
        path = XorCodec.decode(info.a);
        level = info.f;
        type = info.d;
    }
}
