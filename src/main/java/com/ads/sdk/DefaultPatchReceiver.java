package com.ads.sdk;

import android.content.Context;

import java.io.File;

public class DefaultPatchReceiver implements PatchReceiver {
    protected final Context context;

    public DefaultPatchReceiver(Context appContext) {
        this.context = appContext;
    }

    public int onPatchReceived(String path) {
        // Passes null as the md5.
        int builtDirPatch = patchCheck(path, null);
        // Every received path is reported through the receive-fail callback with the patchCheck
        // code.
        TinkerInstance.getInstance().loadListener.onLoadPatchListenerReceiveFail(new File(path), builtDirPatch);
        return builtDirPatch;
    }

    protected int patchCheck(String path, String patchMd5) {
        // Returns -1 here. Subclasses can override this to supply another code.
        return -1;
    }
}
