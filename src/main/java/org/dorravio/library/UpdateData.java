package org.dorravio.library;

/**
 * One app update offered by the cloud config: the package and version, the download (url, md5,
 * size), and the texts, images and flags of its notification and prompt.
 */
public class UpdateData {
    private String packageName;
    private String versionName;
    private int versionCode;
    private String title;
    private int flags;
    private String md5;
    private String mode;
    private String url;
    private String action;
    private String imageUrl;
    private String notifyFlag;
    private String style;
    private String text;
    private String notifyTitle;
    private String notifyText;
    private String label;
    private String icon;
    private String buttonText;
    private int size;


    public String getPackageName() {
        return packageName;
    }


    public String getVersionName() {
        return versionName;
    }


    public int getVersionCode() {
        return versionCode;
    }


    public String getTitle() {
        return title;
    }


    public int getFlags() {
        return flags;
    }


    public String getMd5() {
        return md5;
    }


    public String getMode() {
        return mode;
    }


    public String getUrl() {
        return url;
    }


    public String getAction() {
        return action;
    }


    public String getImageUrl() {
        return imageUrl;
    }


    public String getNotifyFlag() {
        return notifyFlag;
    }


    public String getStyle() {
        return style;
    }


    public String getText() {
        return text;
    }


    public String getNotifyTitle() {
        return notifyTitle;
    }


    public String getNotifyText() {
        return notifyText;
    }


    public String getLabel() {
        return label;
    }


    public String getIcon() {
        return icon;
    }


    public String getButtonText() {
        return buttonText;
    }


    public int getSize() {
        return size;
    }


    /** Reads an update record of the cloud config; keys are the field names. */
    public static UpdateData fromJson(org.json.JSONObject json) {
        UpdateData data = new UpdateData();
        data.packageName = json.optString("packageName");
        data.versionName = json.optString("versionName");
        data.versionCode = json.optInt("versionCode");
        data.title = json.optString("title");
        data.flags = json.optInt("flags");
        data.md5 = json.optString("md5");
        data.mode = json.optString("mode");
        data.url = json.optString("url");
        data.action = json.optString("action");
        data.imageUrl = json.optString("imageUrl");
        data.notifyFlag = json.optString("notifyFlag");
        data.style = json.optString("style");
        data.text = json.optString("text");
        data.notifyTitle = json.optString("notifyTitle");
        data.notifyText = json.optString("notifyText");
        data.label = json.optString("label");
        data.icon = json.optString("icon");
        data.buttonText = json.optString("buttonText");
        data.size = json.optInt("size");
        return data;
    }
}
