package com.ads.sdk;

/**
 * The clipboard privacy row of the antivirus result (item type 2); title holds the clipboard text.
 */
public class PrivacyItem implements ResultItem {
    public String title;
    public PrivacyListener listener;

    @Override
    public int getItemType() {
        return 2;
    }

    public interface PrivacyListener {
        void onItemClick(int position, PrivacyItem item, PrivacyCardHolder holder);

        void onCleanClick(int position, PrivacyItem item, PrivacyCardHolder holder);
    }
}
