package com.miralor.update;

import org.dorravio.library.UpdateData;

/**
 * Snapshot of one package's update offer. Only timestamp is mutable.
 */
public class UpdateInfo implements Cloneable {

    public final String packageName;
    public final String versionName;
    public final int versionCode;
    public final String title;
    public final int flags;
    public final String md5;
    public final String mode;
    public final String url;
    public final String action;
    public final String imageUrl;
    public final String notifyFlag;
    public final String style;
    public final String text;
    public final String notifyTitle;
    public final String notifyText;
    public final String label;
    public final String icon;
    public final String buttonText;
    public final int size;
    public long timestamp;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public UpdateInfo(String packageName, String versionName, int versionCode, String title, int flags, String md5, String mode, String url, String action, String imageUrl, String notifyFlag, String style, String text, String notifyTitle, String notifyText, String label, String icon, String buttonText, int size, long timestamp) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.title = title;
        this.flags = flags;
        this.md5 = md5;
        this.mode = mode;
        this.url = url;
        // Only action and text have CRLF folded to LF. The other strings are stored as given.
        this.action = normalizeNewlines(action);
        this.imageUrl = imageUrl;
        this.notifyFlag = notifyFlag;
        this.style = style;
        this.text = normalizeNewlines(text);
        this.notifyTitle = notifyTitle;
        this.notifyText = notifyText;
        this.label = label;
        this.icon = icon;
        this.buttonText = buttonText;
        this.size = size;
        this.timestamp = timestamp;
    }

    /**
     * timestamp is the construction time here, not a value taken from UpdateData.
     */
    public UpdateInfo(UpdateData info) {
        packageName = info.getPackageName();
        versionCode = info.getVersionCode();
        title = info.getTitle();
        flags = info.getFlags();
        md5 = info.getMd5();
        mode = info.getMode();
        url = info.getUrl();
        action = normalizeNewlines(info.getAction());
        versionName = info.getVersionName();
        imageUrl = info.getImageUrl();
        notifyFlag = info.getNotifyFlag();
        style = info.getStyle();
        text = normalizeNewlines(info.getText());
        notifyTitle = info.getNotifyTitle();
        notifyText = info.getNotifyText();
        label = info.getLabel();
        icon = info.getIcon();
        buttonText = info.getButtonText();
        size = info.getSize();
        timestamp = System.currentTimeMillis();
    }

    /**
     * Null stays null, and a string with no CRLF is returned as the same instance. A lone '\r' is
     * left untouched.
     */
    private static String normalizeNewlines(String raw) {
        if (raw == null) return null;

        if (!raw.contains("\r\n")) return raw;

        String normalized = raw.replaceAll("\r\n", "\n");
        return normalized;
    }

    public UpdateInfo copy() throws CloneNotSupportedException {
        return (UpdateInfo) super.clone();
    }

    @Override
    public String toString() {
        return "" ;
    }
}
