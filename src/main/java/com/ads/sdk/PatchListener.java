package com.ads.sdk;

import android.content.Intent;

import java.io.File;
import java.util.List;

/**
 * Callbacks for stages of applying a patch file. DefaultPatchListener implements each one as a
 * no-op.
 */
public interface PatchListener {
  void onPatchVersionCheckFail(File patchFile, com.tencent.tinker.loader.shareutil.SharePatchInfo shareInfo, String oldPatchinfo);

  void onPatchPackageCheckFail(File patchFile, int errorCode);

  void onPatchResult(File patchFile, boolean success, long cost);

  void onPatchServiceStart(Intent intent);

  void onPatchDexOptFail(File patchFile, List<File> list, Throwable throwable);

  void onPatchTypeExtractFail(File patchFile, File extractTo, String filename, int fileType);

  void onPatchInfoCorrupted(File patchFile, String oldVersion, String newVersion);

  void onPatchException(File patchFile, Throwable throwable);
}
