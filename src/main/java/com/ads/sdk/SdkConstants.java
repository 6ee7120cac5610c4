package com.ads.sdk;

/**
 * What ApkUtils hands the package installer: the APK MIME type and the file URI scheme used
 * before content URIs.
 */
public class SdkConstants {
    public static String getInstallMimeType() {
        return "application/vnd.android.package-archive";
    }

    public static String getFileUriPrefix() {
        return "file://";
    }
}
