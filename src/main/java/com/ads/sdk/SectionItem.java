package com.ads.sdk;

/**
 * A row of a list in sections: a header row carrying its title, or an entry carrying its data.
 */
public class SectionItem<T> {
    public boolean isHeader;
    public String title;
    public T info;

    public SectionItem(boolean isHeader, String title) {
        this.isHeader = isHeader;
        this.title = title;
    }

    public SectionItem(T info) {
        this.isHeader = false;
        this.info = info;
    }
}
