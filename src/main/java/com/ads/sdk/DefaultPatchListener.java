package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;

/**
 * Every callback is a no-op, so subclasses override only the events they need. The context is kept
 * for those subclasses.
 */
public class DefaultPatchListener implements PatchListener {
    protected final Context context;

    public DefaultPatchListener(Context appContext) {
        this.context = appContext;
    }

    public void onPatchVersionCheckFail(File patchFile, com.tencent.tinker.loader.shareutil.SharePatchInfo oldInfo, String patchFileVersion) {
    }

    public void onPatchPackageCheckFail(File patchFile, int errorCode) {
    }

    public void onPatchResult(File patchFile, boolean success, long cost) {
    }

    public void onPatchServiceStart(Intent intent) {
    }

    public void onPatchDexOptFail(File patchFile, List<File> list, Throwable throwable) {
    }

    public void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType) {
    }

    public void onPatchException(File patchFile, Throwable throwable) {
    }

    public void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion) {
    }
}
