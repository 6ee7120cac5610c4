package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * StickyBar 展示内容
 */
public enum StickyType {
    TYPE_NONE("NONE"),
    TYPE_CPU("cpu"),
    TYPE_BOOST("boost"),
    TYPE_SCAN("scan"),
    TYPE_RUBBISH("rubbish"),
    TYPE_INSTALL("install"),
    TYPE_UNINSTALL("uninstall"),
    TYPE_WIFI("wifi"),
    TYPE_FILE("file"),
    TYPE_VIRUS("virus"),
    TYPE_WEI_XIN("weixin"),
    TYPE_QQ("qq"),
    TYPE_CLIP_BOARD("board"),
    TYPE_BATTERY("battery"),
    TYPE_NOTIFICATION("notify"),
    TYPE_SHORT_VIDEO("short_video"),
    TYPE_HEALTH_QR_CODE("type_health_qr_code"),
    TYPE_NEWS("type_news"),
    TYPE_DOC("type_doc"),
    TYPE_PIC("type_pic"),
    TYPE_APK("type_apk"),
    TYPE_DUPLICATE("type_duplicate"),
    TYPE_BIG_FILE("type_big_file"),
    TYPE_VIDEO_FILE("type_video_file"),
    TYPE_DOWNLOAD_FILE("type_download_file"),
    TYPE_AUDIO_FILE("type_audio_file");

    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;

    /**
     * The label is kept separately from the constant name. For example, TYPE_WEI_XIN has the label
     * "weixin".
     */
    private StickyType(String label) {
        this.label = label;
    }
}
