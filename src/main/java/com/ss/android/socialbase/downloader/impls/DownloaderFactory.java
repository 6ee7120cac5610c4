package com.ss.android.socialbase.downloader.impls;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.downloader.DownloadComponents;
import com.ss.android.socialbase.downloader.downloader.IDownloader;

public class DownloaderFactory {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private static volatile IDownloader defaultDownloader;
  
  private static volatile IDownloader configuredDownloader;
  
  /**
   * Returns a process-wide downloader: the configured one when it is preferred and a factory is
   * registered, otherwise the default one.
   */
  public static IDownloader getDownloader(boolean preferConfigured) {
    Class<DownloaderFactory> clazz = DownloaderFactory.class;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Byte(preferConfigured ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 23929, new Class[] { boolean.class }, IDownloader.class);
    if (patchProxyResult.isSupported)
      return (IDownloader)patchProxyResult.result; 
    if (preferConfigured && DownloadComponents.hasDownloaderFactory()) {
      // Double-checked locking. The volatile field lets the outer check skip the lock once the
      // downloader is set, and the inner check stops two threads from both creating one.
      if (configuredDownloader == null)
        synchronized (clazz) {
          if (configuredDownloader == null)
            configuredDownloader = DownloadComponents.getDownloaderFactory().createDownloader(); 
        }  
      // Once created, the configured instance is kept for good, even if the registered factory
      // changes later.
      return configuredDownloader;
    } 
    if (defaultDownloader == null)
      synchronized (clazz) {
        if (defaultDownloader == null)
          defaultDownloader = new DefaultDownloader(); 
      }  
    return defaultDownloader;
  }
}
