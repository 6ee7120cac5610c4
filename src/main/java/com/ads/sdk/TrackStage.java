package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public enum TrackStage {
    /**
     * The label text differs from the constant name, "stat" for START.
     */
    START("stat"),
    DONE("done"),
    INSTALLED("install");

    public static ChangeQuickRedirect changeQuickRedirect;
    String label;

    TrackStage(String label) {
        this.label = label;
    }
}
