/*
 * Fixes the upload address for FileUploader to one constant endpoint, while all upload logic stays
 * in the parent class.
 */
package com.ads.sdk;

import android.content.Context;

public class ScanFileUploader extends FileUploader {
    /** 构造函数 */
    public ScanFileUploader(Context context) {
        super(context);
    }

    /** 获取上传地址 */
    @Override
    public String getUploadUrl() {
        return "https://upload.cloudscan.example/cloud_antivirus/upload";
    }
}
