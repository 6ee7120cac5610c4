package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Random;

public class RandomDelay {
   public static ChangeQuickRedirect changeQuickRedirect;

   private static boolean isInDelayWindow() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16210, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      } else {
         // minutes around the full and the half hour
         int minute = Calendar.getInstance().get(12);
         return minute >= 0 && minute <= 3 || minute >= 57 && minute <= 60 || minute >= 27 && minute <= 33;
      }
   }

   public static long getDelay() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16211, new Class[0], Long.TYPE);
      if (result.isSupported) {
         return (Long)result.result;
      } else {
         return isInDelayWindow() ? randomDelayMillis() : 0L;
      }
   }

   private static long randomDelayMillis() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 16212, new Class[0], Long.TYPE);
      return result.isSupported ? (Long)result.result : (long)((new Random()).nextInt(178) + 2) * 1000L;
   }
}
