package com.ads.sdk;

/**
 * One action read out of a RemoteViews: its action type and its position (serial) in the list, or
 * for the parcelers the id of the view that it targets.
 */
public class ParcelResult {
    private final int type;
    private final int serial;

    public ParcelResult(int type, int serial) {
        this.type = type;
        this.serial = serial;
    }

    public int getType() {
        return type;
    }

    public int getSerial() {
        return serial;
    }
}
