package com.syrenor.downloadlibrary;

/** Broadcast actions of the download library, made unique per app by the package name. */
public final class ActionBuilder {

    private ActionBuilder() {
    }

    /** The action that asks DownloadReceiver to retry the waiting downloads. */
    public static String buildAction(String packageName) {
        return packageName + ".download.RETRY";
    }
}
