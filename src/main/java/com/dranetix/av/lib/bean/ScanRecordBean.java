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
    //上次保存的时间（秒）
    public long retryTime;

    public boolean hasPath(){
        return !TextUtils.isEmpty(path);
    }

    public ScanTaskInfo toInfo(){
        ScanTaskInfo info = new ScanTaskInfo();
        // Fields follow the upload table's columns as UploadDaoImpl binds them: packageName is
        // the file_path column and filePath the package_name column.
        info.fileHash = fileName;
        // The path is stored encoded by XorCodec; fromInfo decodes it, so the two must stay
        // paired.
        info.packageName = XorCodec.encode(path);
        info.filePath = packageName;
        info.appLabel = appName;
        info.versionCode = level;
        info.status = type;
        info.fileSize = size;
        return info;
    }

    /**
     * Inverse of toInfo: same field mapping, with the path decoded back.
     */
    public void fromInfo(ScanTaskInfo info) {
        appName = info.appLabel;
        fileName = info.fileHash;
        size = info.fileSize;
        packageName = info.filePath;
        path = XorCodec.decode(info.packageName);
        level = info.versionCode;
        type = info.status;
    }
}
