package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class FileCrc32 {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static long computeCrc32(String path) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 5777, new Class[]{String.class}, Long.TYPE);
    if (result.isSupported) {
      return ((Long) result.result).longValue();
    }
    InputStream is = new BufferedInputStream(new FileInputStream(path));
    CRC32 crc = new CRC32();
    byte[] buf = new byte[1024];
    // every buffer of the file is checksummed
    int len;
    while ((len = is.read(buf)) != -1) {
      crc.update(buf, 0, len);
    }
    is.close();
    return crc.getValue();
  }
}
