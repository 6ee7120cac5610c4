package com.ads.sdk;

/**
 * One check of the antivirus fast scan (type 1..6). state 0 is still scanning, 1 is done and safe,
 * 2 is done with a risk found. The type is also the row's view type.
 */
public class ScanStatusItem implements CountProvider {
    public final int type;
    public int state;

    public ScanStatusItem(int type, int state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public int getCount() {
        return type;
    }
}
