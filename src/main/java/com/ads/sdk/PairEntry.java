package com.ads.sdk;

/**
 * A cloud file as the file list names it: its name (title), size (type), address, download md5
 * (icon), download state (count), md5 (text), attribute (label) and update time; a FileRecord is
 * made from it.
 */
public class PairEntry {
    private final String title;
    private final int type;
    private final String url;
    private final String icon;
    private final int count;
    private final String text;
    private final String label;
    private final long timestamp;

    public PairEntry(String title, int type, String url, String icon, int count, String text, String label, long timestamp) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.icon = icon;
        this.count = count;
        this.text = text;
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
