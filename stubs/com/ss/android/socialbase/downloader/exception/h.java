// Stand-in for ByteDance's downloader (not served): the result of resolving a download error
// (DownloadEngine's resolveError / resolveRetryError); nothing reads any member of it here.
package com.ss.android.socialbase.downloader.exception;

public class h {
}
