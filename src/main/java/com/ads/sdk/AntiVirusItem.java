package com.ads.sdk;

/**
 * startIndex and endIndex both start at -1, outside any list index.
 */
public class AntiVirusItem extends CardItem {
    public int startIndex = -1;
    public int endIndex = -1;
    /** The phone's antivirus state that the home row last showed. */
    public int phoneState;
    /** -1 while a risk is shown, 0 once safe; other values are recorded levels. */
    public int riskState = -1;

    @Override
    public int getCount() {
        return 4;
    }
}
