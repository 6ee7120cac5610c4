package com.ads.sdk;

/**
 * The head of the antivirus result list: the verdict title and subtitle, and the counts and the
 * full-scan action that its listener supplies.
 */
public class ScanHeaderItem implements ResultItem {
    public String title;
    public String subtitle;
    public HeaderListener listener;

    @Override
    public int getItemType() {
        return 5;
    }

    public interface HeaderListener {
        int getTotalCount();

        int getMalwareCount();

        void onFullScanClick();
    }
}
