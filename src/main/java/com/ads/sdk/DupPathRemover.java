package com.ads.sdk;

import java.util.List;

/**
 * Deletes scan_cache_dup rows by file path; ScanCacheDupDao implements it.
 */
public interface DupPathRemover {
	public void deleteByFilePaths(List<String> filePaths);
}
