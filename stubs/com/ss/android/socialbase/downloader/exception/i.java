// Stand-in for ByteDance's downloader (not served): the exception DownloadEngine's startDownload
// may throw beside BaseException.
package com.ss.android.socialbase.downloader.exception;

public class i extends Exception {
}
