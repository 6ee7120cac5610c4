package com.ads.sdk;

/**
 * One reason a user can pick when reporting a video: the server's code and the label shown.
 */
public class ReportReason {
    private final int code;
    private final String label;

    public ReportReason(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
