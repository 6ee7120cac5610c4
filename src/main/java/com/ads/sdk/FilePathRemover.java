package com.ads.sdk;

import java.util.List;

/**
 * Deletes scan_cache_file rows by file path; ScanCacheFileDao implements it.
 */
public interface FilePathRemover {
	public void deleteByFilePaths(List<String> filePaths);
}
