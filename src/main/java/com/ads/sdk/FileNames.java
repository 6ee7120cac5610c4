package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class FileNames {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static String hashString(String text) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 16341, new Class[]{String.class}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         return text == null ? null : HexEncoder.toHex(DigestUtil.digest("", text.getBytes()));
      }
   }

   public static String hashFile(File file) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, (Object)null, changeQuickRedirect, true, 16342, new Class[]{File.class}, String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         byte[] digest = DigestUtil.digestFile("", file);
         return digest == null ? null : HexEncoder.toHex(digest);
      }
   }

   public static String hashEmpty() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16344, new Class[0], String.class);
      return result.isSupported ? (String)result.result : new String(new byte[0]);
   }

   public static String hashBytes(byte[] data) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, (Object)null, changeQuickRedirect, true, 16345, new Class[]{byte[].class}, String.class);
      return result.isSupported ? (String)result.result : (data != null && data.length != 0 ? HexEncoder.toHex(DigestUtil.digest("", data)) : null);
   }
}
