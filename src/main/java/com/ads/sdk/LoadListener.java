package com.ads.sdk;

import java.io.File;

/**
 * Callbacks for stages of loading a patch. DefaultPatchReceiver reports each received patch
 * through onLoadPatchListenerReceiveFail.
 */
public interface LoadListener {
  void onLoadPatchListenerReceiveFail(File patchFile, int errorCode);

  void onLoadResult(File patchDirectory, int loadCode, long cost);

  void onLoadFileNotFound(File file, int fileType, boolean isDexOpt);

  void onLoadFileMd5Mismatch(File file, int fileType);

  void onLoadPatchVersionChanged(String oldVersion, String newVersion, File patchDirectory,
          String name);

  void onLoadPackageCheckFail(File patchFile, int errorCode);

  void onLoadException(Throwable e, int errorCode);

  void onLoadInterpret(int type, Throwable e);

  void onLoadPatchInfoCorrupted(String oldVersion, String newVersion, File patchInfoFile);

}
